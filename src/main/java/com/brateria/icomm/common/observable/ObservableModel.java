package com.brateria.icomm.common.observable;

import java.util.Observable;

public class ObservableModel extends Observable {
    public void publish(Object value) {
        setChanged();
        notifyObservers(value);
    }
}

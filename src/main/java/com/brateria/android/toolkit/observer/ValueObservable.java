/*
 * Broadcasts a value; publish marks a change and passes the given value, which may be null, to
 * each observer's update.
 */
package com.brateria.android.toolkit.observer;

import java.util.Observable;

public class ValueObservable extends Observable {
    public ValueObservable(){
        super();
    }
    public void publish(Object value){
        setChanged();
        notifyObservers(value);
    }
}

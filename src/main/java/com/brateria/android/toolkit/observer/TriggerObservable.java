/*
 * Sends a bare signal to observers, passing only itself; setChanged must come first or
 * notifyObservers delivers nothing.
 */
package com.brateria.android.toolkit.observer;

import java.util.Observable;

public class TriggerObservable extends Observable {
    public TriggerObservable(){
        super();
    }
    public void trigger(){
        setChanged();
        notifyObservers(this);
    }
}

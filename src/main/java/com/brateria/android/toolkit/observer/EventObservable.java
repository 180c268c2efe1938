/*
 * Tells observers that an event happened; notifyEvent marks a change and passes the observable
 * itself as the argument.
 */
package com.brateria.android.toolkit.observer;

import java.util.Observable;

public class EventObservable extends Observable {
    public EventObservable(){
        super();
    }
    public void notifyEvent(){
        setChanged();
        notifyObservers(this);
    }
}

/*
 * Sends an integer to observers, calling setChanged first because Observable otherwise skips
 * notification.
 */
package com.brateria.icomm.neighbor.portal.observer;

import java.util.Observable;

public class CountNotifier extends Observable {
    public void notifyCount(Integer count) {
        setChanged();
        notifyObservers(count);
    }
}

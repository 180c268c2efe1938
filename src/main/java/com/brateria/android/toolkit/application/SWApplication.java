/*
 * Holds one process-wide application object reachable through getInstance and creates the three
 * observables that other code uses to broadcast triggers, values and events. getInstance returns
 * null until onCreate has run.
 */
package com.brateria.android.toolkit.application;

import android.app.Application;

import com.brateria.android.toolkit.observer.EventObservable;
import com.brateria.android.toolkit.observer.TriggerObservable;
import com.brateria.android.toolkit.observer.ValueObservable;

import java.util.ArrayList;

public class SWApplication extends Application {
    private static SWApplication instance;
    public TriggerObservable triggerObservable;
    public ValueObservable valueObservable;
    public EventObservable eventObservable;
    /**
     * Starts empty; nothing here fills or limits it.
     */
    public ArrayList<String> recentItems=new ArrayList<String>();
    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the static field, so getInstance works from any class once the application is
        // created.
        this.instance = this;
        triggerObservable   =   new TriggerObservable();
        valueObservable     =   new ValueObservable();
        eventObservable     =   new EventObservable();
    }
    public static SWApplication getInstance() {
        return instance;
    }
}

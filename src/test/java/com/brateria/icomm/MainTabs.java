package com.brateria.icomm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brateria.icomm.szs.activity.ICommMainActivity;

/** Opens a tab of ICommMainActivity by its radio button, as the user does. */
public final class MainTabs {
    private MainTabs() {
    }

    /** Clicks the radio button and waits until the new tab's fragment has its view; returns that fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(ICommMainActivity activity, int radioButtonId, Class<T> type)
            throws InterruptedException {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment before = fm.findFragmentByTag("portal");
        activity.findViewById(radioButtonId).performClick();
        AppTest.waitFor(() -> {
            Fragment f = fm.findFragmentByTag("portal");
            return f != before && type.isInstance(f) && f.getView() != null;
        });
        return (T) fm.findFragmentByTag("portal");
    }
}

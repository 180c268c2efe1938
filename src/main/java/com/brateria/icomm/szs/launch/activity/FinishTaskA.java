/*
 * Runnable that finishes the given launch activity; posted 100 ms after a version result of -1.
 */
package com.brateria.icomm.szs.launch.activity;

class FinishTaskA implements Runnable {
    final ICommLaunchActivity activity;

    FinishTaskA(ICommLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

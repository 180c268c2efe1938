/*
 * Runnable that finishes the given launch activity; posted 100 ms after a version result of 3.
 */
package com.brateria.icomm.szs.launch.activity;

class FinishTaskC implements Runnable {
    final ICommLaunchActivity activity;

    FinishTaskC(ICommLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

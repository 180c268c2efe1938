/*
 * Runnable that finishes the given launch activity; posted 100 ms after a version result of -4.
 */
package com.brateria.icomm.szs.launch.activity;

class FinishTaskD implements Runnable {
    final ICommLaunchActivity activity;

    FinishTaskD(ICommLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

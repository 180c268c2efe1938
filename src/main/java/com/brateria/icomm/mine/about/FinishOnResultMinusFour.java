/*
 * Runnable posted by AboutFragment with a 100 ms delay; running it finishes the activity hosting
 * the held fragment.
 */
package com.brateria.icomm.mine.about;

class FinishOnResultMinusFour implements Runnable {
    final AboutFragment aboutFragment;

    FinishOnResultMinusFour(AboutFragment fragment) {
        aboutFragment = fragment;
    }

    @Override
    public void run() {
        aboutFragment.getActivity().finish();
    }
}

/*
 * Runnable posted by AboutFragment with a 100 ms delay; running it finishes the activity that
 * hosts the held fragment.
 */
package com.brateria.icomm.mine.about;

class FinishOnResultMinusOne implements Runnable {
    final AboutFragment aboutFragment;

    FinishOnResultMinusOne(AboutFragment aboutfragment) {
        aboutFragment = aboutfragment;
    }

    @Override
    public void run() {
        aboutFragment.getActivity().finish();
    }
}

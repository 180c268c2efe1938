/*
 * Runnable posted by AboutFragment with a 100 ms delay; running it finishes the activity hosting
 * the held fragment.
 */
package com.brateria.icomm.mine.about;

class FinishOnResultThree implements Runnable {
    final AboutFragment aboutFragment;

    FinishOnResultThree(AboutFragment aboutfragment) {
        aboutFragment = aboutfragment;
    }

    @Override
    public void run() {
        aboutFragment.getActivity().finish();
    }
}

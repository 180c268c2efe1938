package com.brateria.icomm.szs.launch.activity;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
    final ICommLaunchActivity activity;

    SplashAnimationListener(ICommLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.goToMainActivity();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Launch screen that listens for location fixes and requests one. It then runs the version check
 * at once, or first shows the function-navigation screen when the stored version identifier
 * differs from the current version name. The version checker answers through onResult with request
 * 37254: codes 0 and 2 play a 3-second fade-in, while -4, -3, -1 and 3 finish the activity after
 * 100 ms. Observation of the app's value observable lasts from onCreate to onDestroy.
 */
package com.brateria.icomm.szs.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.baidu.location.LocationHelper;
import com.brateria.android.sdk.baidu.location.vo.BDSdkLocationVo;
import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.observer.ValueObservable;
import com.brateria.icomm.checkversion.VersionChecker;
import com.brateria.icomm.common.activity.ICommBaseActivity;
import com.brateria.icomm.common.callback.ResultCallback;
import com.brateria.icomm.common.preferences.AppPreferences;
import com.brateria.icomm.function.navigation.activity.ICommFunctionNavigationActivity;
import com.brateria.icomm.szs.R;
import com.brateria.icomm.szs.activity.ICommMainActivity;

import java.util.Observable;

public class ICommLaunchActivity extends ICommBaseActivity implements
        ResultCallback {

    private ImageView backgroundImage;
    private VersionChecker versionChecker;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rt_activity_launch);

        // Removed again in onDestroy, so the observable drops its reference to this activity.
        app.valueObservable.addObserver(this);

        /**
         * 使用 百度 地图 SDK 各功能组件前，首先需要初始化 Context，建议在引用百度地图的 Application 中完成此初始化
         */
        SDKInitializer.initialize(getApplicationContext());

        LocationHelper locationHelper = new LocationHelper();
        locationHelper.requestLocation();

        String versionIdentifier = AppPreferences
                .getVersionNameIdentifier(this);

        // An empty stored identifier, or one that differs from the current version name (stored
        // 1.2, current 1.3), opens navigation; only an exact match goes straight to the version
        // check.
        if (!SWVerificationUtil.isEmpty(versionIdentifier)
                && versionIdentifier.equals(AppUtils
                        .getVersionName(getApplicationContext()))) {
            setupBackground();
        } else {
            Intent intent = new Intent(this,
                    ICommFunctionNavigationActivity.class);
            intent.putExtra("parent", "luanch");
            startActivityForResult(intent, 37251);
        }
    }

    /**
     * Must run before playSplashAnimation, which uses backgroundImage; both onCreate paths reach
     * it before checkVersion, so the field is set by the time a result can arrive.
     */
    private void setupBackground() {
        backgroundImage = (ImageView) findViewById(R.id.rt_launch_background_image_view);
        checkVersion();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ValueObservable) {
            if (data != null) {
                // Only a non-null BDSdkLocationVo is handled; any other payload on the observable
                // is ignored, and a failed fix keeps the previous coordinates.
                if (data instanceof BDSdkLocationVo) {
                    Logger.debug("ICommMainActivity收到定位通知");
                    BDSdkLocationVo locationVo = (BDSdkLocationVo) data;
                    if (locationVo.isSuccess()) {
                        Logger.debug("定位成功");
                        app.latitude = locationVo.getLatitude() + "";
                        app.longitude = locationVo.getLongitude() + "";
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from navigation, including a cancel, records
        // the current version and continues to the version check.
        if (requestCode == 37251) {

            AppPreferences.saveVersionNameIdentifier(this,
                    AppUtils.getVersionName(getApplicationContext()));
            setupBackground();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        app.valueObservable.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Object object) {
        if (requestCode == 37254) {
            // Codes not listed, such as 1, leave the activity open with nothing further started.
            switch (resultCode) {
            case -4:
                new Handler().postDelayed(new FinishTaskD(this), 100);
                break;
            case -3:
                new Handler().postDelayed(new FinishTaskB(this), 100);
                break;
            case -1:
                new Handler().postDelayed(new FinishTaskA(this), 100);
                break;
            case 0:
            case 2:
                playSplashAnimation();
                break;
            case 3:
                new Handler().postDelayed(new FinishTaskC(this), 100);
                break;
            default:
                break;
            }
        }

        // Cleared on every callback, whatever the request code, so the next checkVersion builds a
        // new VersionChecker.
        versionChecker = null;
    }

    private void checkVersion() {
        if (versionChecker == null) {
            versionChecker = new VersionChecker(this, this);
        }
        versionChecker.requestVersion();
    }

    private void playSplashAnimation() {
        // Fades from transparent to opaque over 3000 ms; fillAfter keeps the image opaque once the
        // animation ends.
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(3000);
        animation.setFillAfter(true);
        animation.setAnimationListener(new SplashAnimationListener(this));

        findViewById(R.id.rt_launch_bottom_image_view).setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        backgroundImage.startAnimation(animation);
    }

    synchronized final void goToMainActivity() {
        // The launch activity finishes after starting the main screen, so it doesn't stay behind
        // it in the back stack.
        startActivity(new Intent(this, ICommMainActivity.class));
        this.finish();
    }
}

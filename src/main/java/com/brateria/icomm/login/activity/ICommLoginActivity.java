/*
 * Shows the login flow as a sized box inside a full-screen activity. On first creation it sizes
 * the login container from the screen width the application reports, then puts LoginFragment into
 * it on the back stack. Back presses go first to any observers of the application's trigger
 * observable, then pop fragments, and finish the activity only at the last entry. A tap outside
 * the box also finishes the activity.
 */
package com.brateria.icomm.login.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.activity.ICommBaseActivity;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.login.bindmobile.LoginFragment;

import java.util.Observable;

public class ICommLoginActivity extends ICommBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        setContentView(LayoutResources.login_activity_main);

        findViewById(ViewIds.login_main_layout).setOnClickListener(this);
        findViewById(ViewIds.login_out_side_layout).setOnClickListener(this);

        // savedInstanceState is null only on first creation. On recreation the fragment manager
        // restores the fragment itself, so adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            final ICommApplication application = (ICommApplication)ICommApplication.getInstance();

            FrameLayout loginLayout = (FrameLayout) findViewById(ViewIds.login_main_layout);
            ViewGroup.LayoutParams mLayoutParams = loginLayout.getLayoutParams();

            // screenWidth is compared as a string, and four exact widths map to fixed box sizes;
            // for example "720" gives 588 by 782.
            if("320".equals(application.getDeviceInfo().screenWidth)) {
                mLayoutParams.width = 262;
                mLayoutParams.height = 348;
            } else if("480".equals(application.getDeviceInfo().screenWidth)) {
                mLayoutParams.width = 392;
                mLayoutParams.height = 521;
            } else if("720".equals(application.getDeviceInfo().screenWidth)) {
                mLayoutParams.width = 588;
                mLayoutParams.height = 782;
            } else if("1080".equals(application.getDeviceInfo().screenWidth)) {
                mLayoutParams.width = 880;
                mLayoutParams.height = 1173;
            } else {
                // Any other width is scaled instead: a "600" by "1024" screen gives 600*4/5 = 480
                // wide and 1024*3/5 = 614 high, because integer division drops the fraction. A
                // non-numeric value throws NumberFormatException here.
                mLayoutParams.width = Integer.parseInt(application.getDeviceInfo().screenWidth) * 4 / 5;
                mLayoutParams.height = Integer.parseInt(application.getDeviceInfo().screenHeight) * 3 / 5;
            }

            loginLayout.setLayoutParams(mLayoutParams);

            transaction = fragmentManager.beginTransaction();

            LoginFragment loginFragment = new LoginFragment();
            transaction.replace(ViewIds.login_main_layout, loginFragment, "login");
            // This puts the login fragment on the back stack as its only entry, and onBackPressed
            // counts on that bottom entry being there.
            transaction.addToBackStack("login");
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        final ICommApplication application = (ICommApplication)ICommApplication.getInstance();
        final int count = application.triggerObservable.countObservers();
        // While any observer is registered, back only fires the trigger and does no navigation.
        if(count > 0) {
            application.triggerObservable.trigger();
        } else {
            // The check is "> 1" because the bottom entry is the login fragment itself. Popping it
            // would leave an empty box, so the activity finishes instead.
            if(fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == ViewIds.login_out_side_layout) {
            finish();
        } else if(view.getId() == ViewIds.login_main_layout) {
            // 点击登录框本身不做处理
        }
    }

    @Override
    public void update(Observable observable, Object data) {

    }
}

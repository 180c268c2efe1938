/*
 * Hosts the feature-guide ViewPager, filled by a NavigationPagerAdapter; the back key closes it
 * only when the launching intent carries no "parent" extra.
 */
package com.brateria.icomm.function.navigation.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.activity.ICommBaseActivity;
import com.brateria.icomm.function.navigation.pager.NavigationPagerAdapter;

import java.util.Observable;

public class ICommFunctionNavigationActivity extends ICommBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.function_naviagtion_acivity_main);
        ViewPager pager = (ViewPager)findViewById(ViewIds.function_navigation_pager);
        pager.setAdapter(new NavigationPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Observer notifications are ignored by this screen.
     */
    @Override
    public void update(Observable observable, Object data) {

    }

    /**
     * With a non-empty "parent" extra the back press is swallowed, since super.onBackPressed is
     * never called, so the guide has to be left through its close button.
     */
    @Override
    public void onBackPressed() {
        // 带有 parent 时返回键不作用
        if (getIntent() == null
                || SWVerificationUtil.isEmpty(getIntent().getStringExtra("parent"))) {
            finish();
        }
    }
}

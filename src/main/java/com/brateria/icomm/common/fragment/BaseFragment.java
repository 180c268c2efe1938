/*
 * Base for the pages shown in the portal activity's main layout. After the activity is created it
 * caches the fragment manager and wires the navigation bar's back button. It registers with the
 * application's triggerObservable while resumed and visible, only if a subclass opts in through
 * isObservable, and unregisters on pause or hide. Each time it is shown, it sets the portal menu's
 * visibility from its tag. The push, replace and web-page helpers add fragments to the main layout
 * and put them on the back stack, so the back button can return to them.
 */
package com.brateria.icomm.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.widget.navigation.UINavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * @Des 基础页面加入了一些在各个页面通用的方法
 */
public class BaseFragment extends Fragment implements Observer {
    public FragmentManager fragmentManager;
    protected UINavigationBar navigationBar;
    public ICommApplication application;
    protected FragmentTransaction transaction;

    /**
     * Guards against registering twice; it is kept across recreation through the saved state.
     */
    private boolean observerAdded = false;
    private View.OnClickListener backClickListener = new BackClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ICommApplication.getInstance must return an ICommApplication, or this cast fails.
        this.application = (ICommApplication) ICommApplication.getInstance();
        if (null != savedInstanceState) {
            observerAdded = savedInstanceState.getBoolean("hasAddedObserver", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.fragmentManager = getActivity().getSupportFragmentManager();
        bindNavigationBar();
    }

    /**
     * Does nothing when the activity has no UINavigationBar under that id; navigationBar then
     * stays null, which other code checks for.
     */
    protected void bindNavigationBar() {
        // reset navigation bar
        View navbar = getActivity().findViewById(ViewIds.navigationBar);
        if (null != navbar && navbar instanceof UINavigationBar) {
            this.navigationBar = (UINavigationBar) navbar;
            this.navigationBar.getLeftButton().setOnClickListener(backClickListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("hasAddedObserver", observerAdded);
    }

    @Override
    public void onDestroy() {
        Logger.log("*********************************************");
        Logger.log("fragment on destroy");
        Logger.log("*********************************************");
        super.onDestroy();
    }

    /**
     * Subclasses return true to be registered and receive update calls; the default keeps them
     * unregistered.
     */
    protected boolean isObservable() {
        return false;
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    protected View.OnClickListener errorClickListener = new ErrorClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Registers only when not already registered, opted in, visible and attached to an
        // activity.
        if (!isObserverAdded() && isObservable() && !isHidden()) {
            if (isAdded()) {
                application.triggerObservable.addObserver(this);
                setObserverAdded(true);
            }
        }
        updatePortalLayout();
    }

    /**
     * The root page, tagged "portal", shows the radio group and places the main layout above it.
     * Every other page hides the group, and ABOVE with anchor 0 clears that rule so the main
     * layout fills the space. The main layout's parent must be a RelativeLayout for the params
     * cast to work.
     */
    private void updatePortalLayout() {
        if (getActivity() == null) {
            return;
        }
        // 只有门户页面显示底部单选菜单
        if (getActivity().findViewById(ViewIds.ui_portal_radio_group) == null || getActivity().findViewById(ViewIds.ui_portal_main_layout) == null) {
            return;
        }
        if (!"portal".equals(super.getTag())) {
            Logger.info("不显示");
            getActivity().findViewById(ViewIds.ui_portal_radio_group).setVisibility(View.GONE);
            FrameLayout relativeLayout = (FrameLayout) getActivity().findViewById(ViewIds.ui_portal_main_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, 0);
            relativeLayout.setLayoutParams(layoutParams);
        } else {
            Logger.info("显示");
            getActivity().findViewById(ViewIds.ui_portal_radio_group).setVisibility(View.VISIBLE);
            FrameLayout relativeLayout = (FrameLayout) getActivity().findViewById(ViewIds.ui_portal_main_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, ViewIds.ui_portal_radio_group);
            relativeLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * A fragment hidden by pushFragment stays resumed, so showing it again does not call onResume.
     * This method redoes registration and layout on show instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            application.triggerObservable.deleteObserver(this);
            setObserverAdded(false);
        } else {
            if (!isObserverAdded() && isObservable()) {
                application.triggerObservable.addObserver(this);
                setObserverAdded(true);
            }
            updatePortalLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters without checking the flag, so pausing always leaves this fragment
        // unsubscribed.
        application.triggerObservable.deleteObserver(this);
        setObserverAdded(false);

        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Closes the soft keyboard using this fragment's window token; getView must be non-null
        // here.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private boolean isObserverAdded() {
        return observerAdded;
    }

    private void setObserverAdded(boolean observerAdded) {
        this.observerAdded = observerAdded;
    }

    /**
     * Hides this fragment and adds the new one with tag and back stack name toName. Popping
     * restores this fragment. fromName is only logged.
     */
    protected final void pushFragment(BaseFragment newFragment, String fromName, String toName) {
        Logger.log("frome tag is : " + fromName);
        this.transaction = this.fragmentManager.beginTransaction();
        this.transaction.hide(this).add(ViewIds.ui_portal_main_layout, newFragment, toName);

        this.transaction.addToBackStack(toName);
        this.transaction.commit();
    }

    /**
     * Unlike pushFragment, this takes out whatever is in the main layout; the back stack entry
     * lets a pop bring it back.
     */
    protected final void replaceFragment(BaseFragment newFragment, String toName) {
        this.transaction = this.fragmentManager.beginTransaction();
        this.transaction.replace(ViewIds.ui_portal_main_layout, newFragment, toName);

        this.transaction.addToBackStack(toName);
        this.transaction.commit();
    }

    /**
     * web页面
     *
     * @param url      地址
     * @param title    标题，未使用
     * @param fromName push出去前缀标识
     */
    protected void openWebPage(String url, String title, String fromName) {
        try {
            // Loaded by name; the class needs a public no-argument constructor and must extend
            // BaseFragment. Any failure is printed, and no page opens.
            Class<?> clazz = Class.forName("com.brateria.icomm.common.widget.webview.handlers.LoadingView");
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            BaseFragment webFragment = (BaseFragment) clazz.newInstance();
            webFragment.setArguments(bundle);

            this.transaction = this.fragmentManager.beginTransaction();
            // The tag and the back stack name both use the count read before commit, so they
            // match. For example, fromName "home" with 2 entries gives "home2".
            this.transaction.hide(this).add(ViewIds.ui_portal_main_layout, webFragment, fromName + fragmentManager.getBackStackEntryCount());
            this.transaction.addToBackStack(fromName + fragmentManager.getBackStackEntryCount());
            this.transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

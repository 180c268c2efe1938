/*
 * Hosts the five bottom tabs of the main screen and swaps their root fragments in
 * ui_portal_main_layout. Each tab's root sits in the back stack under the name and tag "portal",
 * and screens opened above it, such as order details from a push notification, are popped when the
 * current tab is tapped again. On a fresh start onCreate loads the cached location, shows the home
 * tab, sets up push and the map SDK and requests a location. On recreation it restores the
 * selected tab id and fragment visibility instead. update reacts to logout events, location
 * results and tab-switch strings.
 */
package com.brateria.icomm.szs.activity;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.baidu.location.LocationHelper;
import com.brateria.android.sdk.baidu.location.vo.BDSdkLocationVo;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.observer.EventObservable;
import com.brateria.android.toolkit.observer.ValueObservable;
import com.brateria.icomm.common.activity.ICommBaseActivity;
import com.brateria.icomm.common.config.AppConfig;
import com.brateria.icomm.common.config.ServerEnvironment;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.financial.portal.home.FinancialPortalFragment;
import com.brateria.icomm.homepage.portal.fragment.HomePageFragment;
import com.brateria.icomm.life.portal.merchant.PortalFragment;
import com.brateria.icomm.mine.main.MineFragment;
import com.brateria.icomm.mine.order.query.detail.OrderDetailFragment;
import com.brateria.icomm.mine.order.query.detail.OrderDetailFragment2;
import com.brateria.icomm.neighbor.portal.home.NeighborPortalFragment;
import com.brateria.icomm.szs.R;

import java.util.Observable;

public class ICommMainActivity extends ICommBaseActivity implements
        OnBackStackChangedListener {


    /**
     * Id of the selected tab's radio button, or -1 only before initRadioButtons runs or when saved
     * state lacks the key; saved in onSaveInstanceState and compared in radioButtonClicked.
     */
    private int checkedRadioId = -1;
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_activity_portal);

        // Paired with deleteObserver in onDestroy.
        app.valueObservable.addObserver(this);

        // initRadioButtons sets checkedRadioId to the first tab, so it must run before the saved
        // value is read below, or it would overwrite that value.
        initRadioButtons();

        fragmentManager.addOnBackStackChangedListener(this);

        if (null != savedInstanceState) {
            checkedRadioId = savedInstanceState.getInt("checkedRadioButtonID", -1);
            // After recreation the fragment manager restores every back-stack fragment, so all but
            // the top one are hidden, e.g. with three entries, indices 0 and 1 are hidden and 2 is
            // shown. Each fragment is looked up by its entry's name, which relies on entries being
            // named after their fragment tags, as "portal" and "myOrderDetail" both are here.
            if (fragmentManager.getBackStackEntryCount() > 1) {//存在两层以上回退栈，才恢复状态
                transaction = fragmentManager.beginTransaction();
                for (int index = 0; index < fragmentManager.getBackStackEntryCount(); index++) {
                    Fragment fragment = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(index).getName());
                    if (index == fragmentManager.getBackStackEntryCount() - 1) {//最后一个显示
                        Logger.info("显示 : " + fragmentManager.getBackStackEntryAt(index).getName());
                        transaction.show(fragment);
                    } else {
                        Logger.info("隐藏 : " + fragmentManager.getBackStackEntryAt(index).getName());
                        transaction.hide(fragment);
                    }
                }
                transaction.commit();

                return;
            }
        } else {
            // Only on a fresh start: a previously saved location fills app.longitude and
            // app.latitude as strings, and is skipped when the saved JSON is empty, parses to null
            // or is not a success.
            String json = new LocationHelper().getSavedLocation();
            // 本地已经有定位数据,初始化application
            if (!SWVerificationUtil.isEmpty(json)) {
                BDSdkLocationVo bdSdkLocationVo = new Gson().fromJson(json, BDSdkLocationVo.class);
                if (bdSdkLocationVo != null && bdSdkLocationVo.isSuccess()) {
                    app.longitude = String.valueOf(bdSdkLocationVo.getLongitude());
                    app.latitude = String.valueOf(bdSdkLocationVo.getLatitude());
                }
            }

            ((RadioButton) findViewById(R.id.ui_portal_first_radio_button)).setChecked(true);
            // Any earlier "portal" entry and everything above it is popped before the home page is
            // added under the same name, so a single root entry remains.
            fragmentManager.popBackStack("portal", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            transaction = fragmentManager.beginTransaction();
            HomePageFragment homePageFragment = new HomePageFragment();
            transaction.replace(R.id.ui_portal_main_layout, homePageFragment, "portal");
            transaction.addToBackStack("portal");
            transaction.commit();


            // Push, the map SDK and the location request are started only on a fresh start, not on
            // recreation.
            setupPush();
            //在使用SDK各组件之前初始化context信息，传入ApplicationContext
            SDKInitializer.initialize(getApplicationContext());

            LocationHelper helper = new LocationHelper();
            helper.requestLocation();
        }
    }

    /**
     * 初始化底部导航按钮
     */
    private void initRadioButtons() {
        //初始化第一个按钮为选中状态
        checkedRadioId = R.id.ui_portal_first_radio_button;
        radioGroup = (RadioGroup) findViewById(R.id.ui_portal_radio_group);
        ((RadioButton) findViewById(R.id.ui_portal_first_radio_button))
                .setBackgroundResource(R.drawable.rt_homepage_radio_button);
        ((RadioButton) findViewById(R.id.ui_portal_second_radio_button))
                .setBackgroundResource(R.drawable.rt_financial_circle_radio_button);
        ((RadioButton) findViewById(R.id.ui_portal_third_radio_button))
                .setBackgroundResource(R.drawable.rt_life_circle_radio_button);
        ((RadioButton) findViewById(R.id.ui_portal_fourth_radio_button))
                .setBackgroundResource(R.drawable.rt_neighborhood_circle_radio_button);
        ((RadioButton) findViewById(R.id.ui_portal_fifth_radio_button))
                .setBackgroundResource(R.drawable.rt_mine_radio_button);
    }

    /**
     * Starts push with the key read through app.getMetaDataString("baiduPushKey") and registers a
     * custom notification layout under builder id 1. Layout and view ids are resolved by name with
     * getIdentifier, which yields 0 for a name that does not exist.
     */
    private void setupPush() {
        PushManager.startWork(getApplicationContext(), 0, app.getMetaDataString("baiduPushKey"));
        // 非正式环境打开调试模式
        PushSettings.enableDebugMode(getApplicationContext(), AppConfig.environment != ServerEnvironment.ServerEnvironmentsRelease);

        // 设置自定义的通知样式
        CustomPushNotificationBuilder pushNotificationBuilder
                = new CustomPushNotificationBuilder(
                this.getResources().getIdentifier("notification_custom_builder", "layout", this.getPackageName()),
                this.getResources().getIdentifier("notification_icon", "id", this.getPackageName()),
                this.getResources().getIdentifier("notification_title", "id", this.getPackageName()),
                this.getResources().getIdentifier("notification_text", "id", this.getPackageName()));

        // Notifications clear themselves when tapped and use the default vibration; the sound is
        // an entry of the internal audio media URI, passed as a string.
        pushNotificationBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        pushNotificationBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
        // 状态栏图标
        pushNotificationBuilder.setStatusbarIcon(
                this.getApplicationInfo().icon);
        // Push: 设置下拉条目图标
        pushNotificationBuilder.setLayoutDrawable(this.getResources().getIdentifier("simple_notification_icon", "drawable", this.getPackageName()));
        //铃声
        pushNotificationBuilder.setNotificationSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());
        //设置 自定义的通知样式 key
        PushManager.setNotificationBuilder(this, 1, pushNotificationBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // 点击推送通知打开时,处理其中的订单信息
        if (null != getIntent()) {
            // onResume runs on every return to the activity, so handleOrderIntent strips these
            // extras after use; otherwise each resume would open another order detail screen.
            String key = getIntent().getStringExtra("key");
            if (!SWVerificationUtil.isEmpty(key) && "1".equals(key)) {
                handleOrderIntent(getIntent());
            }
        }
    }

    /**
     * 打开推送通知对应的订单详情
     *
     * @param intent
     */
    private void handleOrderIntent(Intent intent) {

        // Both key1 and key2 must be non-empty to open anything; orderType "1" selects
        // OrderDetailFragment2 and any other value selects OrderDetailFragment. Either detail goes
        // on top of the current root under the tag and back-stack name "myOrderDetail", so tapping
        // the current tab pops it, and the extras are removed even when nothing was opened.
        String orderId = intent.getStringExtra("key1");
        String orderType = intent.getStringExtra("key2");


        if (!SWVerificationUtil.isEmpty(orderId) && !SWVerificationUtil.isEmpty(orderType)) {
            // 手机端的orderType
            if ("1".equals(orderType)) {
                // 打开订单详情页面
                transaction = fragmentManager.beginTransaction();
                OrderDetailFragment2 orderDetailFragment2 = new OrderDetailFragment2();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                orderDetailFragment2.setArguments(bundle);
                transaction.replace(R.id.ui_portal_main_layout, orderDetailFragment2, "myOrderDetail");//设置订单详情界面
                transaction.addToBackStack("myOrderDetail");
                transaction.commit();
            } else {
                transaction = fragmentManager.beginTransaction();
                OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                orderDetailFragment.setArguments(bundle);
                transaction.replace(R.id.ui_portal_main_layout, orderDetailFragment, "myOrderDetail");//设置订单详情界面
                transaction.addToBackStack("myOrderDetail");
                transaction.commit();
            }

        }

        // 用完了,直接删除
        intent.removeExtra("key");
        intent.removeExtra("key1");
        intent.removeExtra("key2");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 银联支付插件回调，支付结果转给订单支付页面
        if (requestCode == 10 && data != null) {
            // Only request code 10 with non-null data is forwarded, and resultCode is not checked;
            // the pay_result string is published on app.observableModel for whoever subscribes.
            app.observableModel.publish(data.getExtras().getString("pay_result"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key, so the selected tab survives recreation.
        outState.putInt("checkedRadioButtonID", checkedRadioId);
    }

    /**
     * Handles two kinds of observable: any EventObservable notification is treated as logout, and
     * a ValueObservable with non-null data carries either a location result or a tab-switch
     * string; other values are ignored.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (observable instanceof EventObservable) {
            // 退出登录
            AlertHelper.show(this, "已退出登录");
            // Logout clears the stored user info, the login flag and the cached user, then
            // simulates a tap on the home tab.
            app.saveUserInfo(null);
            app.loggedIn = false;
            app.userInfo = null;
            findViewById(R.id.ui_portal_first_radio_button).performClick();
        } else if (observable instanceof ValueObservable && data != null) {
            // 这里需要判断是否是定位数据
            if (data instanceof BDSdkLocationVo) {

                Logger.info("ICommMainActivity收到定位通知");
                BDSdkLocationVo bdSdkLocationVo = (BDSdkLocationVo) data;
                // Only successful fixes are stored, and they go into app.getDeviceInfo(), not into
                // the app.latitude and app.longitude filled from the cache at startup.
                if (bdSdkLocationVo.isSuccess()) {
                    Logger.info("定位成功");
                    app.getDeviceInfo().latitude = "" + bdSdkLocationVo.getLatitude();
                    app.getDeviceInfo().longitude = "" + bdSdkLocationVo.getLongitude();
                }
            } else if ("choiceLifeCycle".equals(data)) {
                // Each tab-switch string is turned into a simulated click on the matching life,
                // financial or neighbor tab button.
                findViewById(R.id.ui_portal_third_radio_button).performClick();
            } else if ("choiceFinancialCycle".equals(data)) {
                findViewById(R.id.ui_portal_second_radio_button).performClick();
            } else if ("choiceNeighborCycle".equals(data)) {
                findViewById(R.id.ui_portal_fourth_radio_button).performClick();
            }
        }
    }


    /**
     * Tapping the selected tab again pops everything above its "portal" root, e.g. portal plus
     * myOrderDetail returns to the root; it does nothing when only the root is stacked. Tapping
     * another tab records its id and rebuilds the root fragment.
     */
    public void radioButtonClicked(View v) {
        if (checkedRadioId == v.getId()) {
            if (fragmentManager.getBackStackEntryCount() > 1) {
                popPortalBackStack();
            }
        } else {
            checkedRadioId = v.getId();
            showPortalFragment();
        }
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    protected void onDestroy() {
        // Paired with the addObserver call in onCreate.
        app.valueObservable.deleteObserver(this);
        super.onDestroy();
    }

    private void popPortalBackStack() {
        // Flag 0 pops the entries above "portal" but keeps the "portal" entry itself.
        fragmentManager.popBackStack("portal", 0);
    }

    /**
     * Pops the old root inclusively, then adds the selected tab's fragment under the same "portal"
     * name and tag, so the back stack keeps one root entry at its bottom. Only the five tab button
     * ids map to a fragment.
     */
    private void showPortalFragment() {
        fragmentManager.popBackStack("portal", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction = fragmentManager.beginTransaction();

        BaseFragment fragment = null;

        switch (checkedRadioId) {
            case R.id.ui_portal_first_radio_button:// 首页
                fragment = new HomePageFragment();
                break;

            case R.id.ui_portal_second_radio_button:// 理财
                fragment = new FinancialPortalFragment();
                break;

            case R.id.ui_portal_third_radio_button:// 生活
                fragment = new PortalFragment();
                break;

            case R.id.ui_portal_fourth_radio_button:// 大家聊
                fragment = new NeighborPortalFragment();
                break;

            case R.id.ui_portal_fifth_radio_button:// 我的
                fragment = new MineFragment();
                break;
        }

        transaction.replace(R.id.ui_portal_main_layout, fragment, "portal");
        transaction.addToBackStack("portal");
        transaction.commit();
    }

}

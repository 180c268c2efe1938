package com.brateria.icomm.szs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioButton;

import com.brateria.android.sdk.baidu.location.LocationHelper;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.financial.portal.home.FinancialPortalFragment;
import com.brateria.icomm.homepage.portal.fragment.HomePageFragment;
import com.brateria.icomm.life.portal.merchant.PortalFragment;
import com.brateria.icomm.mine.order.query.detail.OrderDetailFragment;
import com.brateria.icomm.mine.order.query.detail.OrderDetailFragment2;
import com.brateria.icomm.neighbor.portal.home.NeighborPortalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class ICommMainActivityTest extends AppTest {

    private static Fragment tab(ICommMainActivity activity, int radioButton) throws InterruptedException {
        activity.findViewById(radioButton).performClick();
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag("portal");
    }

    @Test
    public void theRadioButtonsSwitchTheTabAndTheCheckedOnePopsBackToItsRoot() throws Exception {
        ICommMainActivity activity = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("portal") instanceof HomePageFragment);
        assertTrue(((RadioButton) activity.findViewById(ViewIds.ui_portal_first_radio_button)).isChecked());
        assertTrue(tab(activity, ViewIds.ui_portal_second_radio_button) instanceof FinancialPortalFragment);
        assertTrue(tab(activity, ViewIds.ui_portal_third_radio_button) instanceof PortalFragment);
        Fragment neighbor = tab(activity, ViewIds.ui_portal_fourth_radio_button);
        assertTrue(neighbor instanceof NeighborPortalFragment);
        assertEquals(1, fm.getBackStackEntryCount());

        // a page opened over the tab, as BaseFragment.pushFragment does; the checked tab again goes back to the tab
        fm.beginTransaction().hide(neighbor).add(ViewIds.ui_portal_main_layout, new BaseFragment(), "page")
                .addToBackStack("page").commit();
        ShadowLooper.idleMainLooper();
        assertEquals(2, fm.getBackStackEntryCount());
        assertTrue(tab(activity, ViewIds.ui_portal_fourth_radio_button) == neighbor);
        assertEquals(1, fm.getBackStackEntryCount());
        assertNull(fm.findFragmentByTag("page"));
        assertTrue(neighbor.isVisible());
        assertTrue(tab(activity, ViewIds.ui_portal_first_radio_button) instanceof HomePageFragment);
    }

    private Fragment openedByPush(String orderType) throws InterruptedException {
        logIn(10001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ICommMainActivity.class)
                .putExtra("key", "1").putExtra("key1", "20001").putExtra("key2", orderType);
        ActivityController<ICommMainActivity> controller = Robolectric.buildActivity(ICommMainActivity.class, intent);
        controller.setup();
        ICommMainActivity activity = controller.get();
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("myOrderDetail");
        assertEquals("20001", detail.getArguments().getString("orderId"));
        assertNull(activity.getIntent().getStringExtra("key"));
        // recreated (e.g. on rotation), the activity shows the restored detail page; the home tab restored under it,
        // without its view, then gets a location report
        Fragment restored = controller.recreate().get().getSupportFragmentManager().findFragmentByTag("myOrderDetail");
        assertTrue(restored.isVisible());
        new LocationHelper().requestLocation();
        settle();
        return detail;
    }

    @Test
    public void aPushedOrderOpensTheDetailPageForItsType() throws Exception {
        assertTrue(openedByPush("1") instanceof OrderDetailFragment2);
        assertTrue(openedByPush("0") instanceof OrderDetailFragment);
    }
}

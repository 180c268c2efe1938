package com.brateria.icomm.szs.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.function.navigation.activity.ICommFunctionNavigationActivity;
import com.brateria.icomm.homepage.portal.fragment.HomePageFragment;
import com.brateria.icomm.szs.R;
import com.brateria.icomm.szs.activity.ICommMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

public class ICommLaunchActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** As waitFor, with the clock moving on (the splash fades in for 3 s, the finish tasks wait 100 ms). */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private ICommLaunchActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(ICommLaunchActivity.class, intent).setup().get();
    }

    @Test
    public void aFirstRunShowsTheGuideThenTheHomeTabAndALaterRunChecksAtOnce() throws Exception {
        ICommLaunchActivity launch = launch();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(ICommFunctionNavigationActivity.class.getName(), guide.getComponent().getClassName());
        ICommFunctionNavigationActivity pages = Robolectric.buildActivity(ICommFunctionNavigationActivity.class, guide).setup().get();
        ViewPager pager = pages.findViewById(ViewIds.function_navigation_pager);
        assertEquals(5, pager.getAdapter().getCount());
        pages.onBackPressed();
        assertFalse(pages.isFinishing());
        pager.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        pages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":4").getView()
                .findViewById(ViewIds.gndh_page_close_button).performClick();
        assertTrue(pages.isFinishing());
        shadowOf(launch).receiveResult(guide, Activity.RESULT_CANCELED, null);

        // up to date: the splash fades in, then the main screen opens with the home tab
        runUntil(launch::isFinishing);
        assertEquals(View.GONE, launch.findViewById(R.id.rt_launch_bottom_image_view).getVisibility());
        assertEquals(View.VISIBLE, launch.findViewById(R.id.rt_launch_background_image_view).getVisibility());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(ICommMainActivity.class.getName(), main.getComponent().getClassName());
        int pushCalls = PushManager.calls().size();
        ICommMainActivity home = Robolectric.buildActivity(ICommMainActivity.class, main).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("portal") instanceof HomePageFragment);
        assertEquals("startWork(0, placeholder-baidu-push-key)", PushManager.calls().get(pushCalls)); // the manifest's key

        // a later run: no guide, the version check at once
        ICommLaunchActivity later = launch();
        runUntil(later::isFinishing);
        assertEquals(ICommMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

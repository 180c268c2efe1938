package com.brateria.icomm.homepage.portal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brateria.android.sdk.weather.service.WeatherQueryService;
import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.advert.data.vo.AdvertVo;
import com.brateria.icomm.advert.view.ICommImageCycleView;
import com.brateria.icomm.advert.view.ImageCycleListener;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.life.portal.merchant.PortalFragment;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePageFragmentTest extends AppTest {
    private static final String NANJING_ROAD = "31.2317,121.4752,上海市,上海市,黄浦区,南京东路,300号";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noPosition() {
        System.clearProperty("icomm.location");
    }

    private static String text(Activity activity, int card, int text) {
        return ((TextView) activity.findViewById(card).findViewById(text)).getText().toString();
    }

    private static String firstMerchant(Activity activity) {
        return text(activity, ViewIds.homepage_portal_first_merchant_info_view, ViewIds.homepage_merchant_info_name_text);
    }

    @Test
    public void theHomeTabShowsWhatIsNearTheUserTheShortcutsTheAdvertsAndTheWeather() throws Exception {
        System.setProperty("icomm.location", NANJING_ROAD);
        ICommMainActivity home = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
        waitFor(() -> "老城隍庙小吃".equals(firstMerchant(home)));
        assertEquals("支付享受88折", text(home, ViewIds.homepage_portal_first_merchant_info_view, ViewIds.homepage_merchant_info_discount_text));
        assertEquals("满100减20", text(home, ViewIds.homepage_portal_second_merchant_info_view, ViewIds.homepage_merchant_info_discount_text));
        assertEquals("稳盈宝", text(home, ViewIds.homepage_portal_financial_info_view, ViewIds.homepage_financial_info_name_text));
        assertEquals("预期年化收益4.18%", text(home, ViewIds.homepage_portal_financial_info_view, ViewIds.homepage_financial_info_rate_text));
        assertTrue(text(home, ViewIds.homepage_portal_property_info_view, ViewIds.homepage_property_info_content_text).startsWith("6月20日上午"));

        GridView shortcuts = home.findViewById(ViewIds.rt_homepage_shortcut_grid_view);
        waitFor(() -> shortcuts.getChildCount() == 4);
        assertEquals("美食", ((TextView) shortcuts.getChildAt(0).findViewById(ViewIds.homepage_list_view_shortcut_item_title_text)).getText().toString());
        ViewPager adverts = home.findViewById(ViewIds.adv_pager);
        waitFor(() -> adverts.getAdapter() != null);
        assertEquals(3 + 2, adverts.getAdapter().getCount()); // position 11's three adverts and a copy at each end
        assertEquals(1, adverts.getCurrentItem());
        // each page, the copy of the last advert before the first one too, shows and opens its own advert
        String[] images = {"/7001.png", "/7002.png", "/7003.png"}, pages = {"/market.html", "/searchShop.html", "/loan.html"};
        FragmentManager fm = home.getSupportFragmentManager();
        for (int i = 0; i < adverts.getChildCount(); i++) {
            View page = adverts.getChildAt(i);
            int advert = (page.getLeft() / page.getWidth() + 2) % 3;
            assertTrue(page.getTag().toString().endsWith(images[advert]));
            page.performClick();
            fm.executePendingTransactions();
            Fragment opened = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
            assertEquals(server.secondaryBaseUrl() + pages[advert], opened.getArguments().getString("url"));
        }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(2, adverts.getCurrentItem());

        // the weather service the tab started, run as the system runs it
        Robolectric.buildService(WeatherQueryService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> "19/24℃\n上海".equals(text(home, ViewIds.homepage_portal_weather_info_view, ViewIds.rt_homepage_info_header_template_text)));

        // a card with data opens its page: it publishes no tab switch
        List<Object> published = new ArrayList<>();
        ((ICommApplication) app).valueObservable.addObserver((o, value) -> published.add(value));
        home.findViewById(ViewIds.homepage_portal_first_merchant_info_view).performClick();
        assertEquals(0, published.size());
    }

    @Test
    public void withoutAPositionTheErrorCardShowsAndAnEmptyCardSwitchesTab() throws Exception {
        ICommMainActivity home = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
        waitFor(() -> home.findViewById(ViewIds.homepage_portal_error_info_layout).findViewWithTag("homepageErrorInfo") != null);
        View error = home.findViewById(ViewIds.homepage_portal_error_info_layout);
        assertEquals("众里寻您千百度", text(home, ViewIds.homepage_portal_error_info_layout, ViewIds.homepage_error_info_title_text));
        waitFor(() -> "稳盈宝".equals(text(home, ViewIds.homepage_portal_financial_info_view, ViewIds.homepage_financial_info_name_text)));
        assertEquals("优质实惠", firstMerchant(home));
        assertEquals("感受We关怀", text(home, ViewIds.homepage_portal_property_info_view, ViewIds.homepage_property_info_name_text));
        assertTrue(error.isShown());

        home.findViewById(ViewIds.homepage_portal_first_merchant_info_view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("portal") instanceof PortalFragment);
        assertTrue(((RadioButton) home.findViewById(ViewIds.ui_portal_third_radio_button)).isChecked());
    }

    @Test
    public void theCachesShowFirstAndTheRepliesRefreshThem() throws Exception {
        System.setProperty("icomm.location", NANJING_ROAD);
        JsonObject merchant = server.data().find("merchants", "merchantId", "1001");
        JsonObject discount = server.data().find("discounts", "merchantId", "1001");
        try {
            discount.addProperty("merchantId", "none"); // the first merchant is cached without its discount
            ICommMainActivity first = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
            waitFor(() -> "老城隍庙小吃".equals(firstMerchant(first)));
            for (String cache : new String[] {"homepageInfo_v2", "shortcutInfo_v2", "advertInfo_v211"}) {
                waitFor(() -> new File(app.getFilesDir(), SWCommonNative.d4(cache)).exists());
            }

            discount.addProperty("merchantId", "1001");
            merchant.addProperty("name", "城隍庙小吃总店");
            ICommMainActivity second;
            synchronized (server.data()) { // the server answers nothing meanwhile: what shows comes from the cache
                second = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
                waitFor(() -> "老城隍庙小吃".equals(firstMerchant(second)));
                waitFor(() -> ((GridView) second.findViewById(ViewIds.rt_homepage_shortcut_grid_view)).getChildCount() == 4);
                waitFor(() -> ((ViewPager) second.findViewById(ViewIds.adv_pager)).getAdapter() != null);
            }
            waitFor(() -> "城隍庙小吃总店".equals(firstMerchant(second)));
            assertTrue(shown(second.findViewById(ViewIds.homepage_portal_first_merchant_info_view), ViewIds.homepage_merchant_info_discount_text));
            assertEquals("支付享受88折", text(second, ViewIds.homepage_portal_first_merchant_info_view, ViewIds.homepage_merchant_info_discount_text));
        } finally {
            discount.addProperty("merchantId", "1001");
            merchant.addProperty("name", "老城隍庙小吃");
        }
    }

    @Test
    public void anAdvertViewMadeInCodeTakesItsAdvertsAndLeavesTheCallersListWhenDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ICommImageCycleView view = new ICommImageCycleView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view);
        List<AdvertVo> list = new ArrayList<>(Arrays.asList(new AdvertVo(), new AdvertVo()));
        view.setData(list, 4, new ImageCycleListener() {
            @Override
            public void onItemClick(int position, View imageView) {
            }

            @Override
            public void loadImage(String imageURL, ImageView imageView, int position) {
            }
        });
        assertEquals(2 + 2, ((ViewPager) view.findViewById(ViewIds.adv_pager)).getAdapter().getCount());
        content.removeView(view);
        assertEquals(2, list.size());
    }
}

package com.brateria.android.sdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.brateria.android.sdk.ResourceIds;
import com.brateria.android.sdk.baidu.location.LocationHelper;
import com.brateria.android.sdk.baidu.location.vo.BDSdkLocationVo;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.common.application.ICommApplication;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The Baidu demo page and the location helper behind it, with the position from icomm.location. */
public class MainActivityTest extends AppTest {

    @After
    public void noPosition() {
        System.clearProperty("icomm.location");
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDemoLocatesCompletesTheCityByReverseGeocodingAndGeocodesBothWays() throws Exception {
        System.setProperty("icomm.location", "31.240201,121.490317"); // a position without an address
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        demo.findViewById(ResourceIds.get_location_button).performClick();
        waitFor(() -> !text(demo, ResourceIds.location_info_text).isEmpty());
        BDSdkLocationVo shown = new Gson().fromJson(text(demo, ResourceIds.location_info_text), BDSdkLocationVo.class);
        assertEquals("上海市", shown.getCity());
        assertEquals("黄浦区南京东路300号", shown.getAddress());
        assertEquals(text(demo, ResourceIds.location_info_text), new LocationHelper().getSavedLocation());

        demo.findViewById(ResourceIds.get_geo_code_button).performClick();
        waitFor(() -> !text(demo, ResourceIds.geo_code_info_text).isEmpty());
        assertEquals("经度：121.490317；维度：31.240201", text(demo, ResourceIds.geo_code_info_text));
        demo.findViewById(ResourceIds.get_reverse_geo_code_button).performClick();
        waitFor(() -> !text(demo, ResourceIds.reverse_geo_code_info_text).isEmpty());
        assertEquals("地址：上海市黄浦区南京东路300号", text(demo, ResourceIds.reverse_geo_code_info_text));
    }

    @Test
    public void aReportedAddressIsSavedWithoutItsProvinceAndAFailureIsOnlyPublished() throws Exception {
        List<BDSdkLocationVo> published = new ArrayList<>();
        ((ICommApplication) ICommApplication.getInstance()).valueObservable.addObserver((o, value) -> {
            if (value instanceof BDSdkLocationVo) {
                published.add((BDSdkLocationVo) value);
            }
        });
        new LocationHelper().requestLocation();
        waitFor(() -> published.size() == 1);
        assertFalse(published.get(0).isSuccess());
        assertEquals("", new LocationHelper().getSavedLocation());

        System.setProperty("icomm.location", "22.546054,114.065427,广东省,深圳市,福田区,深南大道,6008号");
        new LocationHelper().requestLocation();
        waitFor(() -> published.size() == 2);
        BDSdkLocationVo saved = new Gson().fromJson(new LocationHelper().getSavedLocation(), BDSdkLocationVo.class);
        assertEquals("深圳市福田区深南大道6008号", saved.getAddress());
        assertEquals("福田区", saved.getDistrict());
        assertEquals(22.546054, saved.getLatitude(), 0);
    }
}

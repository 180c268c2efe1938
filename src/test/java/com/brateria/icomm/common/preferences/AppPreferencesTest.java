package com.brateria.icomm.common.preferences;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.common.application.ICommApplication;

import org.junit.Test;

public class AppPreferencesTest extends AppTest {

    @Test
    public void storesValuesEncodedByTheNativeLibraryAndReadsThemBack() {
        Context context = ICommApplication.getInstance();
        String user = "{\"userId\":10001,\"mobile\":\"13800138000\",\"nick\":\"邻居\"}";

        AppPreferences.saveLoginUserInfo(context, user);

        String stored = context.getSharedPreferences("ICOMM_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString(SWCommonNative.d4("loginUserInfo"), null);
        assertEquals(SWCommonNative.d4(user), stored);
        assertEquals(user, AppPreferences.getLoginUserInfo(context));
        assertEquals("1104770314", SWCommonNative.c3("3637373C40413B3F3E42"));

        AppPreferences.saveLoginUserInfo(context, "");
        assertEquals("", AppPreferences.getLoginUserInfo(context));
    }
}

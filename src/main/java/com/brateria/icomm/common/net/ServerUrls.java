/*
 * Picks the server base URLs from AppConfig.environment. The alpha, beta and release environments
 * all read the API URL from SWCommonNative.b2(0), and any other environment falls back to a fixed
 * literal URL. The secondary URL comes from b2(1) in every branch.
 */
package com.brateria.icomm.common.net;

import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.brateria.icomm.common.config.AppConfig;
import com.brateria.icomm.common.config.ServerEnvironment;

public class ServerUrls {
    public static String getApiBaseUrl() {
        if (AppConfig.environment == ServerEnvironment.ServerEnvironmentsAlpha) {
            return SWCommonNative.b2(0);
        } else if (AppConfig.environment == ServerEnvironment.ServerEnvironmentsBeta) {
            return SWCommonNative.b2(0);
        } else if (AppConfig.environment == ServerEnvironment.ServerEnvironmentsRelease) {
            return SWCommonNative.b2(0);
        } else {
            // Reached only for an environment other than the three named ones.
            return "http://server.example:18300/v1";
        }
    }

    public static String getSecondaryBaseUrl() {
        if (AppConfig.environment == ServerEnvironment.ServerEnvironmentsAlpha) {
            return SWCommonNative.b2(1);
        } else if (AppConfig.environment == ServerEnvironment.ServerEnvironmentsBeta) {
            return SWCommonNative.b2(1);
        } else if (AppConfig.environment == ServerEnvironment.ServerEnvironmentsRelease) {
            return SWCommonNative.b2(1);
        } else {
            return SWCommonNative.b2(1);
        }
    }
}

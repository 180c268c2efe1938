package com.brateria.icomm.common.config;

public class BuildSettings {
    /**
     * Computed once at class initialisation: 0 for release, 1 otherwise.
     */
    public static final int releaseFlag = AppConfig.environment == ServerEnvironment.ServerEnvironmentsRelease ? 0 : 1;
    public static long tokenId = 1001;
}

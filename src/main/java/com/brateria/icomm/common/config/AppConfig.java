/*
 * Global settings read elsewhere: target environment, defaulting to release, and channel id.
 */
package com.brateria.icomm.common.config;

public class AppConfig {
    public static ServerEnvironment environment = ServerEnvironment.ServerEnvironmentsRelease;
    public static String channelId = "0";
}

/*
 * Server targets; the shown code compares only against ServerEnvironmentsRelease.
 */
package com.brateria.icomm.common.config;

public enum ServerEnvironment {
    ServerEnvironmentsRelease, ServerEnvironmentsBeta, ServerEnvironmentsAlpha, ServerEnvironmentsLocal
}

/*
 * Holds one crash's details, filled by CrashHandler.writeReport with the same values that go into
 * the text file and then passed to onReportReady. Every field is a String: networkState keeps the
 * raw network-type number, hasSdCard is "1" or "0", systemCode is the SDK level and crashTime is a
 * yyyyMMddHHmmss timestamp. The constructor is protected, so code outside the package and its
 * subclasses receives instances through the handler's hook instead of building them.
 */
package com.brateria.android.toolkit.crash;

public class CrashReport {
    /**
     * The handler that built this report, fixed at construction.
     */
    final CrashHandler owner;
    protected CrashReport(CrashHandler owner){
        this.owner=owner;
    }

    /**
     * Left null, together with packageName, when the package lookup fails.
     */
    private String versionName;
    private String packageName;
    /**
     * For example "-1" for no network or "0" for the GPRS case.
     */
    private String networkState;
    private String hasSdCard;
    private String systemCode;
    /**
     * The full top-level stack trace followed by one trace for each cause.
     */
    private String crashInfo;
    private String crashTime;
    private String manufacture;
    private String model;
    /**
     * Taken from DeviceInfo.getProvider for the handler's context.
     */
    private String provider;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getNetworkState() {
        return networkState;
    }

    public void setNetworkState(String networkState) {
        this.networkState = networkState;
    }

    public String getHasSdCard() {
        return hasSdCard;
    }

    public void setHasSdCard(String hasSdCard) {
        this.hasSdCard = hasSdCard;
    }

    public String getCrashInfo() {
        return crashInfo;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public String getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(String crashTime) {
        this.crashTime = crashTime;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }


}

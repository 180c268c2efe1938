/*
 * Turns each crash report from the toolkit's crash handler into an upload request. The single
 * lazily created instance receives the report in onReportReady. It copies the report's fields plus
 * the device id into a CrashLogParam, wraps that in SysEntityParam and serializes it to JSON. It
 * then posts the JSON to the crash log path through RequestTask with no dialog and no reply.
 */
package com.brateria.icomm.common.crash;

import com.google.gson.Gson;
import com.brateria.android.toolkit.util.DeviceInfo;
import com.brateria.android.toolkit.config.TaskConfig;
import com.brateria.android.toolkit.crash.CrashHandler;
import com.brateria.android.toolkit.crash.CrashReport;
import com.brateria.icomm.common.crash.data.param.CrashLogParam;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.net.RequestTask;

public class CrashReporter extends CrashHandler {

    private static CrashReporter instance;

    private CrashReporter() {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }

        return instance;
    }

    @Override
    protected void onReportReady(CrashReport report) {
        CrashLogParam crashLog = new CrashLogParam();

        crashLog.setCrashInfo(report.getCrashInfo());
        crashLog.setCrashTime(report.getCrashTime());
        crashLog.setHasSdCard(report.getHasSdCard());
        crashLog.setManufacturer(report.getManufacture());
        crashLog.setModel(report.getModel());
        crashLog.setNetworkState(report.getNetworkState());
        crashLog.setPackageName(report.getPackageName());
        crashLog.setProvider(report.getProvider());
        crashLog.setDeviceId(DeviceInfo.getDeviceId(context));
        crashLog.setSystem("Android");
        crashLog.setSystemCode(report.getSystemCode());
        crashLog.setVersionName(report.getVersionName());

        // Message type 0 and a null handler are enough here, because with enabled false
        // RequestTask.processConfig builds no Message to post back.
        TaskConfig config = new TaskConfig(0, null);

        config.label = "/phone/uploadLog";
        config.data = new Gson().toJson(new SysEntityParam<CrashLogParam>(crashLog));
        config.showDialog = false;
        config.enabled = false;

        // This is a silent request
        new RequestTask(context, config).execute();
    }

}

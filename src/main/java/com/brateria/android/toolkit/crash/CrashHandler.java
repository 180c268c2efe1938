/*
 * Installs itself as the default uncaught-exception handler and turns a crash into a text report
 * written under the app's external downloads folder. init must run first, since it saves the
 * previous handler, registers this one and sets crashDir. On a crash, uncaughtException calls
 * handleCrash, which flattens the stack trace and its cause chain and passes the text to
 * writeReport. writeReport fills both a text buffer and a CrashReport, saves the text, then hands
 * the report to onReportReady, a hook for subclasses.
 */
package com.brateria.android.toolkit.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.brateria.android.toolkit.util.DeviceInfo;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.core.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	protected String crashDir;
	protected String crashFileName;
	protected Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private StringBuffer reportBuffer;
	/**
	 * Gives a 14-digit timestamp from year to second, used both in the file name and as crashTime.
	 */
	private DateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE);
	public CrashHandler() {
		// The name is fixed when the handler is built, not at crash time, so every report from one
		// instance goes to the same file.
		crashFileName=dateFormat.format(new Date())+"_crash.txt";
	}

	/**
	 * Initialized Crash Handler.
	 */
	public void init(Context context) {
		// Kept for writeReport, which needs it for package info, network type, provider and the
		// files folder.
		this.context = context;
		// Saved so a crash this handler declines can still reach the previous handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		// Set here rather than in the constructor because the path needs a Context.
		crashDir=context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+ "/crash";
	}

	/**
	 * Dealing with the Crash.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger.error("error is : ",ex);
		// If it doesn't deal with the Crash, it uses the default.
		if (!handleCrash(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// Waits three seconds before ending the process; an interrupt only shortens the
				// wait.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			// Ends the process by its own pid, with System.exit(1) following.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * Dealing with the Crash and saving the report file.
	 */
	private boolean handleCrash(Throwable ex) {
		// A null throwable produces no report, so uncaughtException defers to the previous
		// handler.
		if (ex == null)
			return false;

		final StringWriter stackTrace = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(stackTrace);
		ex.printStackTrace(printWriter);
		// Appends each cause as its own full trace after the top-level one, stopping when getCause
		// returns null.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		final String crashInfo = stackTrace.toString();

		// Starts a thread that prepares a Looper and loops on it; the report itself is written on
		// the crashing thread just after.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Looper.loop();
			}
		}.start();
		writeReport(crashInfo);
		return true;
	}
	/**
	 * Save the report file with sd card.
	 */
	private void writeReport(String crashInfo) {
		// A fresh buffer per report, so a second report does not carry the first one's text.
		reportBuffer = new StringBuffer();
        CrashReport crashReport = new CrashReport(this);

		PackageInfo packageInfo;
		// A failed lookup is only printed, and the report goes on without version and package
		// name.
		try {
			packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				reportBuffer.append("versionName=" + packageInfo.versionName
						+ "\n");
				reportBuffer.append("packageName=" + packageInfo.packageName
						+ "\n");
                crashReport.setVersionName(packageInfo.versionName);
                crashReport.setPackageName(packageInfo.packageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Maps NetworkUtil.getNetworkType: -1 is written as no network, 0 as GPRS and any other
		// value as WIFI, while the CrashReport keeps the raw number as a string, for example "-1".
		int networkState=NetworkUtil.getNetworkType(context);
		if(-1==networkState) {
			reportBuffer.append("networkState"+ " = 没有可用网络\n");
            crashReport.setNetworkState("" + networkState);
		}else if(networkState == 0) {
			reportBuffer.append("networkState"+ " = GPRS\n");
            crashReport.setNetworkState(""+networkState);
		}else{
			reportBuffer.append("networkState"+ " = WIFI\n");
            crashReport.setNetworkState(""+networkState);
		}
		boolean isSDcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		reportBuffer.append("hasSDCard = " + isSDcardExist+"\n");
        // The report object gets "1" or "0" here, while the text file shows true or false.
        crashReport.setHasSdCard(isSDcardExist ? "1" : "0");
		reportBuffer.append("system = Android\n");
		reportBuffer.append("systemCode = " + Build.VERSION.SDK_INT+"\n");
        crashReport.setSystemCode("" + Build.VERSION.SDK_INT);
		reportBuffer.append("crashInfo = " + crashInfo + "\n");
        crashReport.setCrashInfo(crashInfo);
		// Time of the crash itself, unlike the file-name time, which comes from construction.
		String time=dateFormat.format(new Date());
		reportBuffer.append("crashTime = " + time+"\n");
        crashReport.setCrashTime(time);

		String manufacture=DeviceInfo.getManufacturer();
		reportBuffer.append("manufacture = " + manufacture+"\n");
        crashReport.setManufacture(manufacture);
		String provider=DeviceInfo.getProvider(context);
		reportBuffer.append("provider = " + provider+"\n");
        crashReport.setProvider(provider);
		String model=Build.MODEL;
        crashReport.setModel(model);
		reportBuffer.append("model = " + Build.MODEL+"\n");

		FileOutputStream out = null;
		try {
			// Creates the folder and file if missing; FileOutputStream then truncates any existing
			// content, so the file holds only the latest report.
			File dir = new File(crashDir);
			if (!dir.exists())
				dir.mkdirs();
			File reportFile = new File(crashDir, crashFileName);
			if(!reportFile.exists()){
				reportFile.createNewFile();
			}
			// Save the report as a file.
			out = new FileOutputStream(reportFile);
			out.write(reportBuffer.toString().getBytes());
            // Reached only after the write succeeds; if any earlier step throws, the exception is
            // printed and the hook is skipped.
            onReportReady(crashReport);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
    /**
     * Empty hook that receives the filled report after the text file is saved; it runs on the
     * crashing thread before the process is ended.
     */
    protected void onReportReady(CrashReport report){

    }
}

package com.brateria.icomm.common.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.brateria.android.toolkit.crash.CrashHandler;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.common.application.ICommApplication;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

public class CrashReporterTest extends AppTest {

    @Test
    public void aCrashIsWrittenToTheReportFileAndUploaded() throws Exception {
        Context context = ICommApplication.getInstance();
        int before = server.crashLogs().size();

        // The application installed the reporter; uncaughtException() would end the process after handling,
        // so the handling step itself is run here.
        Method handleCrash = CrashHandler.class.getDeclaredMethod("handleCrash", Throwable.class);
        handleCrash.setAccessible(true);
        handleCrash.invoke(CrashReporter.getInstance(), new IllegalStateException("boom in test"));

        File[] reports = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "crash").listFiles();
        assertEquals(1, reports.length);
        assertTrue(reports[0].getName().endsWith("_crash.txt"));
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), "UTF-8").contains("boom in test"));

        waitFor(() -> server.crashLogs().size() > before);
        JsonObject log = server.crashLogs().get(before);
        assertTrue(log.get("crashInfo").getAsString().contains("boom in test"));
        assertEquals("Android", log.get("system").getAsString());
        assertEquals("com.brateria.icomm.szs", log.get("packageName").getAsString());
    }
}

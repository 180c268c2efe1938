package com.brateria.icomm.szs.launch.activity;

import static com.brateria.icomm.szs.launch.activity.ICommLaunchActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.checkversion.ui.dialog.UpdateDialog;
import com.brateria.icomm.common.net.download.DownloadCallback;
import com.brateria.icomm.common.net.download.DownloadRequest;
import com.brateria.icomm.common.net.download.DownloadManager;
import com.brateria.icomm.common.net.download.data.SWDownloadFileInfo;
import com.brateria.icomm.common.preferences.AppPreferences;
import com.brateria.icomm.common.widget.dialog.CommonDialog;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Version updates offered by the stub server's /phoneVersions/checkVersion, from its "appVersions" record. */
public class VersionUpdateTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final JsonObject release = server.data().list("appVersions").get(0);

    @After
    public void restoreRelease() throws InterruptedException {
        waitFor(() -> DownloadManager.getInstance().downloadTasks.size() == 0);
        release.addProperty("version", "1.0.0");
        release.addProperty("isOptional", "0");
        release.addProperty("hasIncPkg", "1");
        release.remove("incFrom");
    }

    /** A later run (no guide pages) while the server offers version 1.1.0. */
    private ICommLaunchActivity launchWithUpdate(String isOptional) throws InterruptedException {
        release.addProperty("version", "1.1.0");
        release.addProperty("isOptional", isOptional);
        AppPreferences.saveVersionNameIdentifier(app, "1.0.0");
        Dialog before = ShadowDialog.getLatestDialog();
        ICommLaunchActivity launch = Robolectric.buildActivity(ICommLaunchActivity.class).setup().get();
        runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return launch;
    }

    private static UpdateDialog updateDialog() {
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    private static CommonDialog commonDialog() {
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    private Path served(String name) {
        return server.filesDir().resolve("files/versions/" + name);
    }

    @Test
    public void aForcedUpdateDownloadsWithProgressAndInstallsTheApk() throws Exception {
        ICommLaunchActivity launch = launchWithUpdate("1");
        UpdateDialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.getSkipButton().getVisibility());
        dialog.getUpdateButton().performClick();
        runUntil(launch::isFinishing);
        assertEquals("已下载100%", dialog.getProgressText().getText().toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(-1, Files.mismatch(new File(install.getData().getPath()).toPath(), served("iComm_V1.1.0.apk")));
    }

    @Test
    public void anOptionalUpdateGoesOnLaterOrAfterStartingAQuietDownload() throws Exception {
        ICommLaunchActivity later = launchWithUpdate("0");
        updateDialog().getSkipButton().performClick();
        runUntil(later::isFinishing);
        assertEquals(ICommMainActivity.class.getName(), nextStarted());

        ICommLaunchActivity update = launchWithUpdate("0");
        updateDialog().getUpdateButton().performClick();
        runUntil(update::isFinishing);
        assertEquals(ICommMainActivity.class.getName(), nextStarted());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "iComm_V1.1.0.apk");
        waitFor(() -> DownloadManager.getInstance().downloadTasks.size() == 0);
        assertEquals(-1, Files.mismatch(apk.toPath(), served("iComm_V1.1.0.apk")));
    }

    @Test
    public void aPatchIsMergedWithTheInstalledApkAndInstalledAndAnotherBaseGetsTheWholeApk() throws Exception {
        File patch = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "iComm_V1.1.0.patch");
        release.addProperty("hasIncPkg", "0"); // no incFrom: the server's own 1.0.0 APK is not the installed one
        ICommLaunchActivity whole = launchWithUpdate("1");
        updateDialog().getUpdateButton().performClick();
        runUntil(whole::isFinishing);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertFalse(patch.exists());
        assertEquals(-1, Files.mismatch(new File(install.getData().getPath()).toPath(), served("iComm_V1.1.0.apk")));

        release.addProperty("incFrom", app.getApplicationInfo().sourceDir);
        ICommLaunchActivity launch = launchWithUpdate("1");
        updateDialog().getUpdateButton().performClick();
        runUntil(launch::isFinishing);
        install = shadowOf(app).getNextStartedActivity();
        assertTrue(patch.exists());
        assertEquals(-1, Files.mismatch(new File(install.getData().getPath()).toPath(), served("iComm_V1.1.0.apk")));
    }

    @Test
    public void aDownloadStartedAgainAfterACancelKeepsItsFile() throws Exception {
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "again.apk");
        Files.createDirectories(served("again.apk").getParent());
        Files.write(served("again.apk"), new byte[] {4, 5, 6});
        List<Integer> states = new ArrayList<>();
        DownloadManager manager = DownloadManager.getInstance();
        try (ServerSocket slow = new ServerSocket(0)) {
            manager.addTask(download("http://127.0.0.1:" + slow.getLocalPort() + "/again.apk", apk, states));
            Socket first = slow.accept(); // the first download waits for an answer
            manager.cancelTask(37254);
            manager.addTask(download("http://127.0.0.1:" + server.httpPort() + "/files/versions/again.apk", apk, states));
            Thread.sleep(2000); // time enough for a second download that does not wait for the first
            slow.close();
            first.close(); // the cancelled download ends
            waitFor(() -> states.contains(DownloadCallback.STATE_CANCELLED) && states.contains(DownloadCallback.STATE_SUCCESS));
        }
        assertEquals(-1, Files.mismatch(apk.toPath(), served("again.apk")));
    }

    private DownloadRequest download(String url, File file, List<Integer> states) {
        DownloadRequest request = new DownloadRequest(false,
                new SWDownloadFileInfo(37254, url, file.getPath(), "We社区", 0, 0, null, "1.1.0"), app);
        request.setCallback((state, progress, extra, info) -> states.add(state));
        return request;
    }

    @Test
    public void aPatchThatCannotBeMergedOffersToRetryOrExit() throws Exception {
        File merged = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "iComm_V1.1.0.apk");
        assertTrue(merged.mkdir()); // a folder where the merged APK is to be written: bspatch fails
        try {
            release.addProperty("hasIncPkg", "0");
            release.addProperty("incFrom", app.getApplicationInfo().sourceDir);
            ICommLaunchActivity launch = launchWithUpdate("1");
            updateDialog().getUpdateButton().performClick();
            runUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
            assertEquals("下载失败，是否重试？", commonDialog().getTitleView().getText().toString());
            commonDialog().getSecondaryButton().performClick(); // 退出
            runUntil(launch::isFinishing);
            assertNull(nextStarted()); // no install, no main screen
        } finally {
            merged.delete();
        }
    }

    @Test
    public void closingAForcedUpdateOrAServerErrorFinishesTheLaunch() throws Exception {
        ICommLaunchActivity closed = launchWithUpdate("1");
        updateDialog().getCloseImage().performClick();
        runUntil(closed::isFinishing);

        release.addProperty("hasIncPkg", "0");
        release.addProperty("incFrom", "/no/such/installed.apk"); // the server cannot make the patch
        ICommLaunchActivity failed = launchWithUpdate("1");
        assertTrue(commonDialog().getTitleView().getText().toString().contains("服务器内部错误"));
        commonDialog().getPrimaryButton().performClick();
        runUntil(failed::isFinishing);
        assertNull(nextStarted()); // no main screen
    }

    @Test
    public void aCorruptDownloadOffersToRetryOrExitAndNoNetworkOffersARetryOrLater() throws Exception {
        ICommLaunchActivity corrupt = launchWithUpdate("1");
        Files.write(served("iComm_V1.1.0.apk"), new byte[] {1, 2, 3}); // not the file whose MD5 was announced
        try {
            updateDialog().getUpdateButton().performClick();
            runUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        } finally {
            Files.delete(served("iComm_V1.1.0.apk")); // the server makes it again
        }
        assertEquals("下载失败，是否重试？", commonDialog().getTitleView().getText().toString());
        commonDialog().getSecondaryButton().performClick(); // 退出
        runUntil(corrupt::isFinishing);

        ICommLaunchActivity offline = launchWithUpdate("0");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        updateDialog().getUpdateButton().performClick();
        assertEquals("重试", commonDialog().getPrimaryButton().getText().toString());
        commonDialog().getSecondaryButton().performClick(); // 下次再说
        runUntil(offline::isFinishing);
        assertEquals(ICommMainActivity.class.getName(), nextStarted());
    }
}

package com.brateria.icomm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brateria.icomm.szs.activity.ICommMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (not a test; kept out of the normal run by its name):
 * {@code mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the stub server, starts the launcher from its launcher intent, runs the app as a user would (the guide pages
 * are paged to the last one and closed) until the main screen shows the home tab, then prints the screen's texts and
 * writes target/start-screen.png. The position comes from -Dicomm.location (default: a place in Shanghai).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        if (System.getProperty("icomm.location") == null) {
            System.setProperty("icomm.location", "31.2317,121.4752,上海市,上海市,黄浦区,南京东路,300号");
        }
        System.out.println("stub server: " + server.apiBaseUrl() + " and " + server.secondaryBaseUrl());
        System.out.println("location: " + System.getProperty("icomm.location"));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        Activity launcher = activity;
        long end = System.currentTimeMillis() + 60000;
        while (!(activity instanceof ICommMainActivity)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not reach its main screen; it shows " + activity.getClass().getName());
            }
            run(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
                Activity started = start(next);
                if (forResult != null && forResult.requestCode >= 0) { // the guide pages: page to the last one and close it, as a user does
                    ViewPager pager = started.findViewById(ViewIds.function_navigation_pager);
                    for (int i = 1; i < pager.getAdapter().getCount(); i++) {
                        pager.setCurrentItem(i);
                        run(500);
                    }
                    clickVisible(started.getWindow().getDecorView(), ViewIds.gndh_page_close_button);
                    shadowOf(activity).receiveResult(next, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
                    System.out.println("guide pages shown and closed");
                } else {
                    activity = started;
                }
            }
            runStartedServices(app);
        }
        System.out.println(launcher.getClass().getSimpleName() + (launcher.isFinishing() ? " finished" : " still open"));
        for (int i = 0; i < 50; i++) { // let the home tab load its data, the weather and the images
            run(100);
            runStartedServices(app);
            Thread.sleep(60);
        }

        System.out.println("activity: " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("visible texts:\n" + texts);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot (" + bitmap.getWidth() + "x" + bitmap.getHeight() + "): " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        System.out.println("starting " + component.getClassName());
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Services the app started (the weather service) are created and started, as the system would. */
    private static void runStartedServices(Application app) throws ClassNotFoundException {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("starting service " + service.getComponent().getClassName());
            Class<? extends android.app.Service> type =
                    Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class);
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void clickVisible(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickVisible(((ViewGroup) view).getChildAt(i), id);
            }
        }
    }

    private static void visibleTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText().toString().replace("\n", " / ")).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

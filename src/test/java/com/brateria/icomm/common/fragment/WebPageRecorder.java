package com.brateria.icomm.common.fragment;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each page the app opens through BaseFragment.openWebPage ("fromName url"), then runs the method itself.
 * Set for every test in robolectric.properties: one sandbox for all, since the app's JNI libraries load in one
 * class loader per JVM.
 */
@Implements(BaseFragment.class)
public class WebPageRecorder {
    public static final List<String> opened = new ArrayList<>();

    @RealObject
    private BaseFragment fragment;

    @Implementation
    protected void openWebPage(String url, String title, String fromName) {
        opened.add(fromName + " " + url);
        reflector(Opener.class, fragment).openWebPage(url, title, fromName);
    }

    /** The last page opened, "fromName url", or null. */
    public static String last() {
        return opened.isEmpty() ? null : opened.get(opened.size() - 1);
    }

    @ForType(BaseFragment.class)
    interface Opener {
        @Direct
        void openWebPage(String url, String title, String fromName);
    }
}

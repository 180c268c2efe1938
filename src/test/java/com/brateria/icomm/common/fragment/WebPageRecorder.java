package com.brateria.icomm.common.fragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the pages the app opens through BaseFragment.openWebPage (url and back stack prefix), in place of the
 * reflected web page fragment: use with {@code @Config(shadows = WebPageRecorder.class)}.
 */
@Implements(BaseFragment.class)
public class WebPageRecorder {
    public static final List<String> opened = new ArrayList<>();

    @Implementation
    protected void openWebPage(String url, String title, String fromName) {
        opened.add(fromName + " " + url);
    }

    /** The last page opened, "fromName url", or null. */
    public static String last() {
        return opened.isEmpty() ? null : opened.get(opened.size() - 1);
    }
}

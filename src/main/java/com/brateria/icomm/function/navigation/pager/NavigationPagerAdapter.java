/*
 * Supplies five guide pages to the ViewPager, creating a NavigationPageFragment for the requested
 * index; FragmentPagerAdapter calls getItem only for positions without an existing fragment.
 */
package com.brateria.icomm.function.navigation.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brateria.icomm.function.navigation.page.NavigationPageFragment;

public class NavigationPagerAdapter extends FragmentPagerAdapter {

    public NavigationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        return NavigationPageFragment.newInstance(index);
    }

    @Override
    public int getCount() {
        // Must match the indexes 0 to 4 handled in NavigationPageFragment.updatePortalLayout.
        return 5;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}

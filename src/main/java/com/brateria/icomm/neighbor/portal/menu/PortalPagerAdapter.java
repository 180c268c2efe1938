/*
 * Supplies the two portal menu pages to a view pager, each a MenuPageFragment built from its
 * position. FragmentPagerAdapter calls getItem only when no fragment for that position is held
 * yet, so positions 0 and 1 are the only ones created.
 */
package com.brateria.icomm.neighbor.portal.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.neighbor.portal.home.MenuPageFragment;

public class PortalPagerAdapter extends FragmentPagerAdapter {
	public PortalPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int pos) {
		Logger.log("get item");
		return MenuPageFragment.newInstance(pos);
	}

	@Override
	public int getCount() {
		// 僅兩頁
		return 2;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only delegates to the parent, which detaches the fragment rather than removing it.
		super.destroyItem(container, position, object);
	}
}

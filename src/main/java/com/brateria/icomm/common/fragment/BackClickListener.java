/*
 * Click handler for the navigation bar's left button; it pops the top entry of the activity's
 * fragment back stack.
 */
package com.brateria.icomm.common.fragment;

import android.view.View;

import com.brateria.icomm.ViewIds;

class BackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from other view ids are ignored. The fragment must be attached, because
        // getActivity is dereferenced.
        if (id == ViewIds.ui_navigation_bar_left_button) {
            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}

/*
 * Account "about" screen. It shows the app version and wires two rows: one starts an asynchronous
 * version check and the other opens the function navigation activity. The version checker is
 * created lazily with this fragment as its ResultCallback, and is reported back through onResult.
 * Depending on the result code, onResult either finishes the host activity after a short delay or
 * shows an alert. The checker is then dropped, so the next tap builds a new one.
 */
package com.brateria.icomm.mine.about;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.checkversion.VersionChecker;
import com.brateria.icomm.common.callback.ResultCallback;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.function.navigation.activity.ICommFunctionNavigationActivity;

public class AboutFragment extends BaseFragment implements View.OnClickListener, ResultCallback {
    /**
     * Set on the first update tap and nulled at the end of every onResult, so at most one checker
     * exists between a tap and its result.
     */
    private VersionChecker versionChecker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.mine_fragment_about, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();

        TextView versionText = (TextView) getView().findViewById(ViewIds.mine_about_app_version_text);
        // Label is the letter V followed by the version name; for example, version name 2.1.0 is
        // shown as V2.1.0.
        versionText.setText("V" + AppUtils.getVersionName(getActivity()));
        getView().findViewById(ViewIds.mine_about_update_version_layout).setOnClickListener(this);
        getView().findViewById(ViewIds.mine_about_welcome_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.mine_about_update_version_layout) {
            // A checker still waiting for its result is reused on repeated taps, but each tap
            // still issues a new asynchronous request.
            if (versionChecker == null) {
                versionChecker = new VersionChecker(getActivity(), this);
            }
            versionChecker.requestVersionAsync();
        } else if (v.getId() == ViewIds.mine_about_welcome_layout) {
            startActivity(new Intent(getActivity(), ICommFunctionNavigationActivity.class));
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Object result) {
        // result of the version check started in onClick
        if (requestCode == 37254) {
            // Codes -4, -3, -1 and 3 each post a runnable that finishes the host activity after
            // 100 ms. Code 0 only shows an alert, and any other code does nothing here.
            switch (resultCode) {
                case -4:
                    new Handler().postDelayed(new FinishOnResultMinusFour(this), 100);
                    break;
                case -3:
                    new Handler().postDelayed(new FinishOnResultMinusThree(this), 100);
                    break;
                case -1:
                    new Handler().postDelayed(new FinishOnResultMinusOne(this), 100);
                    break;
                case 0:
                    // Alert text says the installed version is already the newest.
                    AlertHelper.show(getActivity(), "已是最新版本");
                    break;
                case 3:
                    new Handler().postDelayed(new FinishOnResultThree(this), 100);
                    break;
            }
        }

        // Reset for every request and result code, including ones not matched above.
        versionChecker = null;
    }
}

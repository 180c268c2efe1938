/*
 * Shows the registration success page and closes the hosting activity. The confirm button sets
 * RESULT_OK before finishing, so the caller that started the activity sees success. While resumed,
 * the fragment also listens on the application's triggerObservable. Any notification there,
 * whatever its data, finishes the activity without setting a result. Subscribing in onResume and
 * unsubscribing in onPause keeps a paused page from reacting.
 */
package com.brateria.icomm.regist.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.fragment.BaseFragment;

import java.util.Observable;
import java.util.Observer;

public class RegistSuccessFragment extends BaseFragment implements View.OnClickListener, Observer {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.login_fragment_regist_success, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();

        getView().findViewById(ViewIds.login_confirm_button).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SWApplication.getInstance().triggerObservable.addObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SWApplication.getInstance().triggerObservable.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.login_confirm_button) {
            // 完成按钮
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}

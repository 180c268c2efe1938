/*
 * Confirm-button handler for the logout dialog. It closes the shared confirm dialog, then either
 * sends a logout request for the current user or, when no user is logged in, goes straight to the
 * fragment's local logout.
 */
package com.brateria.icomm.mine.main;

import android.view.View;

import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.param.SysReqParam;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

class LogoutClickListener implements View.OnClickListener {

    final MineFragment mineFragment;

    LogoutClickListener(MineFragment minefragment) {

        mineFragment = minefragment;

    }

    @Override
    public void onClick(View view) {
        // The dialog is held in a static field, so it is dismissed and then nulled here to drop
        // the reference.
        ConfirmDialog.dialog.dismiss();
        ConfirmDialog.dialog = null;
        if (mineFragment.application.loggedIn && mineFragment.application.userInfo != null) {
            SysReqParam param = new SysReqParam();
            param.setUserId(mineFragment.application.userInfo.getUserId());
            // The reply is routed to LogoutResponseHandler, which calls doLogout when the message
            // carries REQUEST_CODE_6.
            new RequestSender().sendRequest(mineFragment.getActivity(), RequestSender.REQUEST_CODE_6, //
                    "/user/logout",
                    new LogoutResponseHandler(mineFragment), new SysEntityParam<SysReqParam>(param));
        } else {
        	mineFragment.doLogout();
        }
    }
}

/*
 * Receives the Message that RequestTask or its cancel listener posts and turns failures into
 * dialogs or navigation. A message with what 614697, sent when the loading dialog is cancelled,
 * finishes the activity or pops the fragment back stack. Other messages are first dropped if the
 * owning activity or fragment is gone or finishing. A non-silent response is then routed by its
 * tag code to an overridable hook or a default ConfirmDialog. Subclasses can read response and
 * handled afterwards to process successful silent replies.
 */
package com.brateria.icomm.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.config.TaskConfig;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.common.activity.ICommBaseActivity;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

import java.lang.ref.WeakReference;

public class RequestHandler extends Handler {
    protected WeakReference<ICommBaseActivity> activityRef;
    protected WeakReference<Fragment> fragmentRef;
    private Context context;
    protected TaskConfig response;
    /**
     * Set to true once this class has consumed the message, either by dropping it or by showing an
     * error; it stays false for silent responses.
     */
    protected boolean handled = false;

    public RequestHandler(Fragment fragment) {
        this.fragmentRef = new WeakReference<Fragment>(fragment);
        this.context = fragment.getActivity();
    }

    /**
     * Overrides return true to suppress the default dialog for that error.
     */
    protected boolean onErrorWithMessage(int requestCode, Object message) {
        return false;
    }

    protected boolean onTimeout(int requestCode) {
        return false;
    }

    protected boolean onSpecialError(int requestCode, Object param) {
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        response = (TaskConfig) msg.obj;
        handled = false;

        // 用户点击了对话框的取消按钮
        if (614697 == msg.what) {
            if (activityRef != null) {
                if (activityRef.get() != null) {
                    activityRef.get().finish();
                }
            } else {
                if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().getFragmentManager() != null) {
                    // Pops only when more than one entry is on the back stack, so the last
                    // fragment stays.
                    if (fragmentRef.get().getFragmentManager().getBackStackEntryCount() > 1) {
                        fragmentRef.get().getFragmentManager().popBackStack();
                    }
                }
            }
        } else {
            if (activityRef != null) {
                if ((activityRef.get() == null) || context == null) {
                    Logger.error("都是NULL");
                    handled = true;
                    return;
                } else {
                    if (activityRef.get().isFinishing()) {
                        handled = true;
                        return;
                    }
                }
            }

            if (fragmentRef != null) {
                if ((fragmentRef.get() == null) || context == null) {
                    Logger.error("都是NULL");
                    handled = true;
                    return;
                } else {
                    if (fragmentRef.get().getActivity() == null || fragmentRef.get().getActivity().isFinishing()) {
                        Logger.error("activity 已关闭");
                        handled = true;
                        return;
                    }
                }
            }

            // Silent responses, which RequestTask marks on success, skip all error handling and
            // leave handled false.
            if (response != null && !response.silent) {
                Logger.info("state code is : " + response.tag);
                Logger.info("error msg is : " + response.extra);

                // "-000001" is the tag RequestTask sets when the reply cannot be parsed; it shows
                // a generic error string, not the reply's message.
                if ("-000001".equals(response.tag)) {
                    if (!onErrorWithMessage(msg.what, response.extra)) {
                        ConfirmDialog.show(context,
                                context.getText(StringResourceIds.ui_error_2002).toString());
                    }
                } else if ("201002".equals(response.tag)) {
                    // Code 201002 shows no dialog and only notifies the application's event
                    // observers.
                    ICommApplication.getInstance().eventObservable.notifyEvent();
                } else if ("000100".equals(response.tag)) {
                    // Tag "000100" is what RequestTask sets when the post returned its timeout
                    // marker.
                    if (!onTimeout(msg.what)) {
                        ConfirmDialog.show(context, context.getText(StringResourceIds.ui_error_2001)
                                .toString());
                    }
                } else if ("202001".equals(response.tag) || "202002".equals(response.tag) || "202003".equals(response.tag)) {
                    // Codes 202001 to 202003 use LogoutClickListener, whose click also notifies
                    // the event observers.
                    if (!onSpecialError(msg.what, response.extra)) {
                        ConfirmDialog.show(context, response.extra.toString(), new LogoutClickListener(this));
                    }
                } else {
                    if (!onErrorWithMessage(msg.what, response.extra)) {
                        ConfirmDialog.show(context, response.extra.toString());
                    }
                }
                handled = true;
            }
        }

    }
}

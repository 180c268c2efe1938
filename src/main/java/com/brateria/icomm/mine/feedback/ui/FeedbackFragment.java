/*
 * Collects a feedback text and a contact, validates both, and posts them to "/feedback/save",
 * leaving the screen once the save handler reports success. The fragment observes the
 * application's trigger observable from onCreate until onDestroy. Each notification, like a tap on
 * the left navigation button, asks for confirmation before leaving, and the confirming listener
 * pops the back stack. bindNavigationBar wires the two edit fields and both navigation buttons, so
 * onClick relies on it having run first.
 */
package com.brateria.icomm.mine.feedback.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.mine.feedback.data.param.FeedbackParam;

import java.util.Observable;
import java.util.Observer;

/**
 * 意见反馈界面
 *
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener, Observer {
    /**
     * Holds the feedback text; its length must be between 5 and 200 characters inclusive before it
     * is submitted.
     */
    private EditText    contentEdit;
    private EditText    contactEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so notifications reach the fragment only
        // between those two calls.
        SWApplication.getInstance().triggerObservable.addObserver(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.mine_fragment_feedback, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();
        // The edit fields are looked up here rather than in onCreateView, so they stay null until
        // this method runs.
        this.contentEdit = (EditText) this.getView().findViewById(ViewIds.mine_feedback_content_edit);
        this.contactEdit = (EditText) this.getView().findViewById(ViewIds.mine_feedback_contact_edit);
        this.navigationBar.getLeftButton().setOnClickListener(this);
        this.getView().findViewById(ViewIds.ui_navigation_bar_right_button).setOnClickListener(this);
    }

    @Override
    protected boolean isObservable() {
        return true;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any notification from the trigger observable, whatever its data, opens the exit
        // confirmation; DialogConfirmListener pops the back stack when the user confirms.
        ConfirmDialog.show(getActivity(), "您还未提交意见反馈，确认退出？", "确定", new DialogConfirmListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.ui_navigation_bar_right_button) {
            String content = contentEdit.getText().toString();
            // Example: a 4-character text stops here with error 1000, 5 characters pass, and 201
            // characters stop at the next check with error 1001.
            if (content.length() < 5) {
                // 如果小于5个字符，提示错误
                AlertHelper.show(getActivity(), this.getString(StringResourceIds.mine_feedback_errors_1000));
                return;
            }
            if (content.length() > 200) {
                // 如果大于200个字符，提示错误
                AlertHelper.show(getActivity(), this.getString(StringResourceIds.mine_feedback_errors_1001));
                return;
            }
            String contact = contactEdit.getText().toString();
            if (SWVerificationUtil.isEmpty(contact)) {
                //如果联系方式为空，提示错误
                AlertHelper.show(getActivity(), this.getString(StringResourceIds.mine_feedback_errors_1003));
                return;
            }
            // The contact passes if it validates as either a mobile number or an email address.
            if (!SWVerificationUtil.validateIsMobile(contact) && !SWVerificationUtil.validateIsEmail(contact)) {
                // 如果不合法，提示错误
                AlertHelper.show(getActivity(), this.getString(StringResourceIds.mine_feedback_errors_1002));
                return;
            }
            FeedbackParam feedbackParam = new FeedbackParam();
            feedbackParam.setUserId(application.userInfo.getUserId());
            feedbackParam.setContent(content);
            feedbackParam.setContact(contact);
            RequestHandler requestHandler = new SaveFeedbackHandler(this);
            RequestSender requestSender = new RequestSender();
            // The reply arrives in SaveFeedbackHandler, which calls onFeedbackSaved when the
            // message carries REQUEST_CODE_9.
            requestSender.sendRequest(this.getActivity(), RequestSender.REQUEST_CODE_9, "/feedback/save", requestHandler,
                new SysEntityParam<FeedbackParam>(feedbackParam));
            return;
        }
        if (v.getId() == ViewIds.ui_navigation_bar_left_button) {
            // 返回键
            ConfirmDialog.show(getActivity(), "您还未提交意见反馈，确认退出？", "确定", new LeftBackListener(this));
        }
    }

    @Override
    public void onDestroy() {
        SWApplication.getInstance().triggerObservable.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Called from SaveFeedbackHandler after the save succeeds; shows a confirmation and then
     * leaves the screen.
     */
    final void onFeedbackSaved() {
        AlertHelper.show(getActivity(), "提交成功！");
        this.fragmentManager.popBackStack();
    }
}

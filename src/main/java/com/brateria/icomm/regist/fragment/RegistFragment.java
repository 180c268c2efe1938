/*
 * Runs the registration form built from a mobile number and an SMS code. bindNavigationBar wires
 * both buttons to onClick, which validates the input and sends either a captcha request
 * (REQUEST_CODE_4, "/captcha") or a registration request (REQUEST_CODE_5, "/user/register"). Each
 * response comes back through a RegistHandler, which calls onCaptchaSent or
 * handleRegisterResponse. handleRegisterResponse stores the returned user on the application and
 * swaps in RegistSuccessFragment.
 */
package com.brateria.icomm.regist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.captcha.param.GetCaptchaParam;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.vo.UserInfoVo;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.common.widget.button.UIButtonSmsCountDown;
import com.brateria.icomm.common.widget.edittext.mobile.UICommonMobileEditText;
import com.brateria.icomm.regist.data.param.RegistParam;

public class RegistFragment extends BaseFragment implements View.OnClickListener {

    private UICommonMobileEditText mobileEdit;
    private EditText captchaEdit;
    private UIButtonSmsCountDown smsButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.login_fragment_regist, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();

        // Views are looked up here, so mobileEdit, captchaEdit and smsButton stay null until this
        // method has run.
        mobileEdit = (UICommonMobileEditText) getView().findViewById(ViewIds.regist_mobile_no_edit);
        captchaEdit = (EditText) getView().findViewById(ViewIds.regist_get_sms_code_edit);
        smsButton = (UIButtonSmsCountDown) getView().findViewById(ViewIds.regist_get_sms_code_button);
        smsButton.setOnClickListener(this);
        getView().findViewById(ViewIds.regist_button).setOnClickListener(this);
    }

    /**
     * Called by RegistHandler after a captcha response passes the base handler's checks; it only
     * disables the SMS button.
     */
    final void onCaptchaSent() {

        smsButton.setEnabled(false);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == ViewIds.regist_get_sms_code_button) {
            // 获取验证码
            // 验证电话
            if (mobileEdit.validate("")) {
                // 获取验证码
                final GetCaptchaParam param = new GetCaptchaParam();
                // Reached only when mobileEdit.validate passes; the typed number is sent as-is
                // with the fixed business type below.
                param.setMobile(mobileEdit.getText().toString());
                param.setBizType("0");

                new RequestSender().sendRequest(
                        getActivity(),
                        RequestSender.REQUEST_CODE_4,
                        "/captcha",
                        new RegistHandler(RegistFragment.this),
                        new SysEntityParam<GetCaptchaParam>(param));
            }
        } else if (v.getId() == ViewIds.regist_button) {
            // 注册按钮
            if (mobileEdit.validate("")) {
                // 验证码
                if (SWVerificationUtil.isEmpty(captchaEdit.getText().toString())) {
                    // Checked in order: an empty code shows login_errors_1000, then any length
                    // other than four, such as "123" or "12345", shows login_errors_1001, and only
                    // a four-character code is submitted.
                    AlertHelper.show(getActivity(), getString(StringResourceIds.login_errors_1000));
                } else if (4 != captchaEdit.getText().toString().length()) {
                    AlertHelper.show(getActivity(), getString(StringResourceIds.login_errors_1001));
                } else {
                    // 手机号
                    final RegistParam param = new RegistParam();
                    // The mobile number is validated again on this path, because registering does
                    // not require the captcha button to have been pressed first.
                    param.setMobile(mobileEdit.getText().toString());
                    param.setCaptcha(captchaEdit.getText().toString());

                    new RequestSender().sendRequest(
                            getActivity(),
                            RequestSender.REQUEST_CODE_5,
                            "/user/register",
                            new RegistHandler(RegistFragment.this),
                            new SysEntityParam<RegistParam>(param));
                }
            }
        }
    }

    /**
     * Persists the raw response body through application.saveUserInfo, parses the same body into a
     * UserInfoVo and marks the application as logged in, then shows the success page. application,
     * fragmentManager and transaction are inherited from BaseFragment.
     */
    final void handleRegisterResponse(String body) {
        application.saveUserInfo(body);
        UserInfoVo vo = JsonVoParser.getJsonObject(body, UserInfoVo.class);
        application.loggedIn = true;
        application.userInfo = vo;

        // The success page replaces the form in login_main_layout under the tag and back-stack
        // name "registSuccess", so Back returns to the form.
        transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.login_main_layout, new RegistSuccessFragment(), "registSuccess");
        transaction.addToBackStack("registSuccess");
        transaction.commit();
    }
}

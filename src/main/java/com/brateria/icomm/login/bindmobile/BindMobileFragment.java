/*
 * Binds a mobile number to a third-party login. The user enters a number and requests an SMS
 * captcha, then submits the number and captcha together with the channel and thirdUid from the
 * fragment arguments. BindMobileResponseHandler sends each reply back to onCaptchaSent or
 * onBindSuccess. On success the returned user data is stored on the application, a login
 * notification is published, and the hosting activity finishes with RESULT_OK.
 */
package com.brateria.icomm.login.bindmobile;

import android.app.Activity;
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
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.captcha.param.GetCaptchaParam;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.vo.UserInfoVo;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.widget.button.UIButtonSmsCountDown;
import com.brateria.icomm.common.widget.alert.AlertHelper;
import com.brateria.icomm.common.widget.edittext.mobile.UICommonMobileEditText;
import com.brateria.icomm.login.data.param.ThirdBindParam;

/**
 * 绑定手机号码界面 
 *
 */
public class BindMobileFragment extends BaseFragment implements View.OnClickListener{

	private UICommonMobileEditText mobileEdit;
	private EditText smsCodeEdit;
	private UIButtonSmsCountDown smsButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.login_fragment_bind_mobile, container, false);
	}
	
	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();
		mobileEdit = (UICommonMobileEditText)getView().findViewById(ViewIds.login_mobile_no_edit);
		smsCodeEdit = (EditText) getView().findViewById(ViewIds.login_smd_code_edit);
		smsButton = (UIButtonSmsCountDown)getView().findViewById(ViewIds.login_get_sms_code_button);
		smsButton.setOnClickListener(this);
		getView().findViewById(ViewIds.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.login_get_sms_code_button) { //校验信息
			// No captcha is requested unless the mobile field passes its own check; the request
			// uses bizType "4".
			if (mobileEdit.checkInput("")) {
				GetCaptchaParam param = new GetCaptchaParam();
				param.setMobile(mobileEdit.getText().toString());
				param.setBizType("4");
				new RequestSender().sendRequest(getActivity(), RequestSender.REQUEST_CODE_4,
						"/captcha", new BindMobileResponseHandler(this), new SysEntityParam<GetCaptchaParam>(param));
			}
		} else if (v.getId() == ViewIds.login_button) {
			if (mobileEdit.checkInput("")) {
				// The captcha must be non-empty and exactly 4 characters long; "123", for example,
				// shows login_errors_1001 and sends nothing.
				if (SWVerificationUtil.isEmpty(smsCodeEdit.getText().toString())) {
					AlertHelper.show(getActivity(), getString(StringResourceIds.login_errors_1000));
				} else if (4 != smsCodeEdit.getText().toString().length()) {
					AlertHelper.show(getActivity(), getString(StringResourceIds.login_errors_1001));
				} else {
					/* 去绑定手机号码 */
					ThirdBindParam param = new ThirdBindParam();
					// channel and thirdUid are read straight from the arguments Bundle, so whoever
					// opens this fragment must put both in it.
					param.setChannel(getArguments().getString("channel"));
					param.setThirdUid(getArguments().getString("thirdUid"));
					param.setMobile(mobileEdit.getText().toString());
					param.setCaptcha(smsCodeEdit.getText().toString());
					new RequestSender().sendRequest(getActivity(), RequestSender.REQUEST_CODE_1,
							"/user/thirdBinding", new BindMobileResponseHandler(this), new SysEntityParam<ThirdBindParam>(param));
				}
			}
		}
	}
	
	/**
	 * 验证码已发送：获取按钮开始倒计时
	 */
	final void onCaptchaSent() {
		// Disabling the button blocks further captcha taps from it.
		smsButton.setEnabled(false);
	}
	
	/**
	 * 绑定成功
	 * @param data
	 */
	final void onBindSuccess(String data) {
		// The raw reply is saved first, then parsed into UserInfoVo. Its mobile is replaced by the
		// number entered here.
		AlertHelper.show(getActivity(), getString(StringResourceIds.login_tips_1001));
		application.saveUserInfo(data);
		// save user information
		UserInfoVo resVo = JsonVoParser.getJsonObject(data, UserInfoVo.class);
		resVo.setMobile(mobileEdit.getText().toString());
		// loggedIn and userInfo are set before the notification is published, so observers that
		// read the application at that moment see the bound user.
		application.loggedIn = true;
		application.userInfo = resVo;
		// notify login success
		SWApplication.getInstance().valueObservable.publish("loginSuccessNotification");
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}
}

/*
 * Runs the login box, which offers mobile-plus-captcha login and two third-party logins. Clicks
 * build request params and send them through RequestSender with a LoginCallbackHandler, which
 * calls back into handleLoginSuccess, onCaptchaSent or handleThirdPartLogin. The Wx result comes
 * in through the application's valueObservable via update. The QQ result comes in through the
 * IUiListener callbacks, fed by onActivityResult. loginType is set on each third-party click and
 * picks the channel and id field of the server request. A complete login stores the user in the
 * application, publishes a notification and finishes the activity.
 */
package com.brateria.icomm.login.bindmobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.qq.login.QQLoginManager;
import com.brateria.android.sdk.qq.login.vo.QQSdkLoginVo;
import com.brateria.android.sdk.wx.api.WxApiManagerImpl;
import com.brateria.android.sdk.wx.vo.WXBaseResp;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.android.toolkit.log.Logger;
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
import com.brateria.icomm.common.widget.edittext.mobile.UICommonMobileEditText;
import com.brateria.icomm.common.widget.toast.Toast2;
import com.brateria.icomm.login.data.param.LoginParam;
import com.brateria.icomm.login.data.param.ThirdPartLoginParam;
import com.brateria.icomm.login.data.vo.ThirdPartLoginVo;
import com.brateria.icomm.regist.fragment.RegistFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Observable;
import java.util.Observer;

public class LoginFragment extends BaseFragment implements View.OnClickListener, IUiListener, Observer {
    private UICommonMobileEditText mobileEditText;
    private EditText smsCodeEdit;
    private UIButtonSmsCountDown smsCodeButton;
    private QQLoginManager qqLoginHelper = null;
    /**
     * -1 means no third-party channel has been chosen yet, 0 is QQ and 1 is Wx. doThirdPartLogin
     * and handleThirdPartLogin read it to fill in the channel.
     */
    private int loginType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Registers for the Wx response delivered through valueObservable. onDestroy removes this
        // registration so the destroyed fragment stops receiving values.
        SWApplication.getInstance().valueObservable.addObserver(this);
		if (savedInstanceState != null) {
            // Restores the channel saved in onSaveInstanceState, so that a third-party result
            // arriving after recreation is still sent with the right channel.
            loginType = savedInstanceState.getInt("loginType", -1);
        }
    }

	/**
	 * 创建这个Fragment的UI
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutResources.login_fragment_main, container, false);
		return v;
	}
	
	/**
	 * 关联控件并设置点击事件
	 */
	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();

        // These fields are set only here, once the view exists, and the captcha, login and
        // onCaptchaSent paths depend on them.
        mobileEditText = (UICommonMobileEditText) getView().findViewById(ViewIds.login_mobile_no_edit);
        smsCodeEdit = (EditText) getView().findViewById(ViewIds.login_smd_code_edit);
        smsCodeButton = (UIButtonSmsCountDown) getView().findViewById(ViewIds.login_get_sms_code_button);
		
		(getView().findViewById(ViewIds.login_get_sms_code_button)).setOnClickListener(this);
        (getView().findViewById(ViewIds.login_bank_login_image_view)).setOnClickListener(this);
        (getView().findViewById(ViewIds.login_wx_login_image_view)).setOnClickListener(this);
        (getView().findViewById(ViewIds.login_qq_login_image_view)).setOnClickListener(this);
        (getView().findViewById(ViewIds.login_button)).setOnClickListener(this);
        (getView().findViewById(ViewIds.login_regist_text)).setOnClickListener(this);
	}
	
	/**
	 * 按钮事件
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.login_bank_login_image_view) {
			Toast2.show_icomm(getActivity(), "咦？ 暂不支持手机银行第三方登录？！好吧，开发团队还在努力实现中......");
		} else if (v.getId() == ViewIds.login_wx_login_image_view) {
            loginType = 1;
            WxApiManagerImpl wxapi = new WxApiManagerImpl();
            // No result comes back from this call; the Wx response arrives later in update.
            wxapi.login(getActivity(), null);
        } else if (v.getId() == ViewIds.login_qq_login_image_view) {
            loginType = 0;
            if (qqLoginHelper == null) {
                qqLoginHelper = new QQLoginManager();
            }
            // When login reports true and the manager already holds login info, the stored openid
            // goes straight to the server. Otherwise the result is expected through onComplete.
            if (qqLoginHelper.login(this, "icomm", this)) {
                if (null != qqLoginHelper.getLoginInfo()) {
                    doThirdPartLogin(qqLoginHelper.getLoginInfo().getOpenid());
                }
            }
        } else if (v.getId() == ViewIds.login_get_sms_code_button) {
            // checkMobile("") guards both the captcha request and the login request, and nothing
            // is sent when it fails.
            if (mobileEditText.checkMobile("")) {
                GetCaptchaParam smsCodeParam = new GetCaptchaParam();
                smsCodeParam.setMobile(mobileEditText.getText().toString());
                smsCodeParam.setBizType("1");

                RequestSender requestSender = new RequestSender();
                // REQUEST_CODE_4 makes the handler call onCaptchaSent once the server accepts the
                // request.
                requestSender.sendRequest(getActivity(),
                        RequestSender.REQUEST_CODE_4,
                        "/captcha", new LoginCallbackHandler(this),
                        new SysEntityParam<GetCaptchaParam>(smsCodeParam));
            }
        } else if (v.getId() == ViewIds.login_button) {
            if (mobileEditText.checkMobile("")) {
                // Checks run in this order: an empty code shows error 1000, and a length other
                // than 4 shows error 1001. So "123" fails with 1001, while "1234" is sent to the
                // server.
                if (SWVerificationUtil.isEmpty(smsCodeEdit.getText().toString())) {
                    Toast2.show_icomm(getActivity(), getString(StringResourceIds.login_errors_1000));
                } else if (4 != smsCodeEdit.getText().toString().length()) {
                    Toast2.show_icomm(getActivity(), getString(StringResourceIds.login_errors_1001));
                } else {
                    LoginParam loginParam = new LoginParam();
                    loginParam.setMobile(mobileEditText.getText().toString());
                    loginParam.setCaptcha(smsCodeEdit.getText().toString());
                    RequestSender requestSender = new RequestSender();
                    // REQUEST_CODE_1 makes the handler pass the reply to handleLoginSuccess.
                    requestSender.sendRequest(getActivity(), RequestSender.REQUEST_CODE_1, "/user/login", new LoginCallbackHandler(this), new SysEntityParam<LoginParam>(loginParam));
                }
            }

        } else if (v.getId() == ViewIds.login_regist_text) {
            // Registration replaces this fragment in the activity's container and joins the back
            // stack, so the activity's back handling (more than one entry) pops back to login.
            transaction = fragmentManager.beginTransaction();
            RegistFragment registFragment = new RegistFragment();
            transaction.replace(ViewIds.login_main_layout, registFragment, "regist");
            transaction.addToBackStack("regist");
            transaction.commit();
        }
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only once a channel is chosen; when it is absent, onCreate falls back
        // to -1.
        if (-1 != loginType) {
            outState.putInt("loginType", loginType);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Other values share this observable, including the "loginSuccessNotification" string this
        // fragment publishes itself, so only WXBaseResp values are acted on.
        if (null != data && data instanceof WXBaseResp) {
            Logger.debug("回调成功");
            WXBaseResp xwResp = (WXBaseResp) data;
            // Error code 0 sends the returned code as the login credential, -2 shows the cancel
            // toast, and every other code shows the failure toast.
            if (xwResp.getErrCode() == 0) {
                doThirdPartLogin(xwResp.getCode());
            } else if (-2 == xwResp.getErrCode()) {
                Toast2.show_icomm(getActivity(), "取消登录！");
            } else {
                Toast2.show_icomm(getActivity(), "登录失败！");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录页面的返回结果
        if (requestCode == 10100
                && resultCode == 10101) {
            Logger.info("onActivityResult");
            Tencent.handleResultData(data, this);
        }
    }

    @Override
    public void onCancel() {
        Toast2.show_icomm(getActivity(), "取消登录");
    }

    @Override
    public void onComplete(Object obj) {
        // A null result is dropped silently. Otherwise the JSON is parsed and only ret "0" counts
        // as success.
        if (obj != null) {
            Logger.info("onComplete");
            QQSdkLoginVo qqLoginInfo = JsonVoParser
                    .getJsonObject(obj.toString(), QQSdkLoginVo.class);
            if ("0".equals(qqLoginInfo.getRet())) {
                // The manager may not exist yet, for example after recreation, so it is created
                // before the raw response is stored in it.
                if (qqLoginHelper == null) {
                    qqLoginHelper = new QQLoginManager();
                }
                qqLoginHelper.saveLoginInfo(obj.toString());
                doThirdPartLogin(qqLoginInfo.getOpenid());
            } else {
                Toast2.show_icomm(getActivity(), "QQ登录失败");
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        // A null error is ignored; otherwise its message is logged and shown to the user.
        if (uiError != null) {
            Logger.info("errorCode is : " + uiError.errorCode);
            Logger.info("errorMessage is : " + uiError.errorMessage);
            Logger.info("errorDetail is : " + uiError.errorDetail);
            Toast2.show_icomm(getActivity(), uiError.errorMessage);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from valueObservable before teardown, then logs out of and drops the QQ
        // manager.
        SWApplication.getInstance().valueObservable.deleteObserver(this);
        if (null != qqLoginHelper) {
            qqLoginHelper.logout();
            qqLoginHelper = null;
        }
        super.onDestroy();
    }

	/**
	 * 发出登录成功通知并关闭登录页
	 */
	private void notifyLoginAndFinish() {
        // Publishes before finishing the activity, and sets RESULT_OK first so the caller receives
        // it. This fragment's own update gets the string too and ignores it.
        SWApplication.getInstance().valueObservable.publish("loginSuccessNotification");
        getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

    /**
     * thirdUid holds the openid for QQ and the authorization code for Wx, and loginType picks
     * which field is set. With any other value, only the channel is sent. REQUEST_CODE_2 routes
     * the reply to handleThirdPartLogin.
     */
    private void doThirdPartLogin(String thirdUid) {
        ThirdPartLoginParam thirdPartLoginParam = new ThirdPartLoginParam();
        thirdPartLoginParam.setChannel(loginType);
        if (loginType == 0) {
            thirdPartLoginParam.setThirdUid(thirdUid);
        } else if (loginType == 1) {
            thirdPartLoginParam.setCode(thirdUid);
        }

        RequestSender requestSender = new RequestSender();
        requestSender.sendRequest(getActivity(), RequestSender.REQUEST_CODE_2, "/user/thirdLogin", new LoginCallbackHandler(this), new SysEntityParam<ThirdPartLoginParam>(thirdPartLoginParam));
    }

    /**
     * Called by the handler for REQUEST_CODE_1. It saves the raw response string, then parses it
     * into UserInfoVo as the logged-in user.
     */
    final void handleLoginSuccess(String respStr) {
        Toast2.show_icomm(getActivity(), getString(StringResourceIds.login_tips_1001));
        application.saveUserInfo(respStr);
        //登录成功
        UserInfoVo userInfo = JsonVoParser.getJsonObject(respStr, UserInfoVo.class);
        application.loggedIn = true;
        application.userInfo = userInfo;
        notifyLoginAndFinish();
    }

    final void onCaptchaSent() {
        // Runs only after the server accepts the captcha request, so a failed request leaves the
        // button usable.
        smsCodeButton.setEnabled(false);
    }

    final void handleThirdPartLogin(String respStr) {
        Logger.info("第三方登录成功");
        ThirdPartLoginVo loginInfo = JsonVoParser.getJsonObject(respStr, ThirdPartLoginVo.class);
        //先判断是否已绑定手机，以下条件成立则为 否
        if (null == loginInfo.getUserId() || SWVerificationUtil.isEmpty(loginInfo.getMobile()) || SWVerificationUtil.isEmpty(loginInfo.getAccessToken())) {
            // The account counts as not bound when userId is null or the mobile or token is empty.
            // In that case the bind screen opens with the channel as a string (for example "1" for
            // Wx) and the returned thirdUid, and it joins the back stack.
            transaction = fragmentManager.beginTransaction();
            BindMobileFragment bindMobileFragment = new BindMobileFragment();

            Bundle para = new Bundle();
            para.putString("channel", loginType + "");
            para.putString("thirdUid", loginInfo.getThirdUid());
            bindMobileFragment.setArguments(para);

            transaction.replace(ViewIds.login_main_layout, bindMobileFragment, "thirdBind");
            transaction.addToBackStack("thirdBind");
            transaction.commit();
        } else {
            // For a bound account the raw third-party response is saved, while the in-memory user
            // is built from just its userId, token and mobile.
            Toast2.show_icomm(getActivity(), getString(StringResourceIds.login_tips_1001));
            application.saveUserInfo(respStr);
            UserInfoVo loginVo = new UserInfoVo();
            loginVo.setUserId(loginInfo.getUserId());
            loginVo.setAccessToken(loginInfo.getAccessToken());
            loginVo.setMobile(loginInfo.getMobile());
            application.loggedIn = true;//更改登录状态
            application.userInfo = loginVo;
            //更新登录状态
            notifyLoginAndFinish();
        }
    }
}

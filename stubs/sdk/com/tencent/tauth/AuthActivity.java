// Stand-in for the QQ open SDK's login screen: answers at once with result code 10101 and finishes (cancel unless a test set the next answer).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * QQ 登录界面（替身）。不显示界面：立即以结果码 10101 返回一个答复并关闭。答复默认是用户取消；测试可用
 * {@link #answerLogin(int, String)} 或 {@link #answerError(int, String)} 设定下一次的答复（只用一次）。
 */
public class AuthActivity extends Activity {
    static final String EXTRA_APP_ID = "key_appid";
    static final String EXTRA_RESPONSE = "key_response";
    static final String EXTRA_ERROR_CODE = "key_error_code";
    static final String EXTRA_ERROR_MESSAGE = "key_error_msg";
    static final String EXTRA_ERROR_DETAIL = "key_error_detail";

    private static Intent nextAnswer;

    /** 下一次登录完成：ret（0 为成功）与 openid，附一个新的 access_token，有效期 90 天。 */
    public static synchronized void answerLogin(int ret, String openId) {
        nextAnswer = new Intent();
        nextAnswer.putExtra(EXTRA_RESPONSE, "{\"ret\":" + ret + ",\"openid\":\"" + openId + "\",\"access_token\":\""
                + UUID.randomUUID().toString().replace("-", "").toUpperCase() + "\",\"expires_in\":7776000}");
    }

    /** 下一次登录出错。 */
    public static synchronized void answerError(int errorCode, String errorMessage) {
        nextAnswer = new Intent();
        nextAnswer.putExtra(EXTRA_ERROR_CODE, errorCode);
        nextAnswer.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
        nextAnswer.putExtra(EXTRA_ERROR_DETAIL, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer;
        synchronized (AuthActivity.class) {
            answer = nextAnswer == null ? new Intent() : nextAnswer;
            nextAnswer = null;
        }
        answer.putExtra(EXTRA_APP_ID, getIntent().getStringExtra(EXTRA_APP_ID));
        setResult(Tencent.RESULT_LOGIN, answer);
        finish();
    }
}

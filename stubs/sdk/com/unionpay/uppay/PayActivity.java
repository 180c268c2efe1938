// Stand-in for the UnionPay payment plug-in's PayActivity: pays nothing and answers pay_result "cancel" unless a test set another answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static String nextAnswer;

    /** For tests only: the pay_result ("success", "fail" or "cancel") the next payment answers; later ones cancel again. */
    public static void answerNextPayment(String payResult) {
        nextAnswer = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = nextAnswer == null ? "cancel" : nextAnswer;
        nextAnswer = null;
        setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
        finish();
    }
}

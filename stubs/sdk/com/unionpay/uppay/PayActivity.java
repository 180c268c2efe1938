// Stand-in for the UnionPay payment plug-in's PayActivity: pays nothing and answers pay_result "cancel" unless a test set another answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PayActivity extends Activity {
    private static String nextAnswer;
    private static final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());

    /** Whether the payment of the transaction number tn went through (what UnionPay's backend would tell the merchant). */
    public static boolean isPaid(String tn) {
        return paid.contains(tn);
    }

    /** For tests only: the pay_result ("success", "fail" or "cancel") the next payment answers; later ones cancel again. */
    public static void answerNextPayment(String payResult) {
        nextAnswer = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = nextAnswer == null ? "cancel" : nextAnswer;
        nextAnswer = null;
        if ("success".equals(answer)) {
            paid.add(getIntent().getStringExtra("tn"));
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
        finish();
    }
}

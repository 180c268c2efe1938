// Stand-in for the UnionPay payment plug-in's entry (com.unionpay.UPPayAssistEx, UPPayPluginEx jar): starts its PayActivity.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;

    /** Starts the plug-in's pay activity for the transaction number tn; its answer comes back with request code 10. */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        activity.startActivityForResult(intent, 10);
        return PLUGIN_VALID;
    }
}

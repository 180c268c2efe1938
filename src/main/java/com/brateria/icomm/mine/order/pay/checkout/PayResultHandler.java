/*
 * Handles server replies to the pay requests and to the payment-result callback. The base
 * RequestHandler processes the message first and sets handled. A handled pay reply only re-enables
 * the pay button, so the user can retry. Otherwise the reply's extra is passed to the fragment,
 * which starts UnionPay for a pay request or shows the result page for the callback.
 */
package com.brateria.icomm.mine.order.pay.checkout;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

/**
 * 缴费完成结果处理
 */
class PayResultHandler extends RequestHandler {
    
    public PayResultHandler(Fragment fragment) {
        
        super(fragment);
        
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // handled is only meaningful after super.handleMessage has run.
        if (handled) {
            if (msg.what == RequestSender.REQUEST_PAY) {
                if (fragmentRef != null && fragmentRef.get() != null) {
                    fragmentRef.get().getView().findViewById(ViewIds.order_pay_button)
                            .setEnabled(true);
                }
            }
        } else {
            // The cast requires this handler to have been created with an OrderPayFragment.
            OrderPayFragment fragment = (OrderPayFragment) fragmentRef.get();
            if (msg.what == RequestSender.REQUEST_PAY) {
                fragment.startUnionPay(response.extra.toString());
            } else if (msg.what == RequestSender.REQUEST_PAY_CALLBACK) {
                fragment.showPayResult(response.extra.toString());
            }
        }
    }
    
}

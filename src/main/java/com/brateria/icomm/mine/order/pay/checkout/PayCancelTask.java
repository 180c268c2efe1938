/*
 * Runs on a delay after the payment plugin reports a result. The string "cancel" opens a confirm
 * dialog whose button leaves the pay screen. Any other result asks the server, through the
 * fragment, to confirm the payment.
 */
package com.brateria.icomm.mine.order.pay.checkout;

import com.brateria.icomm.common.widget.dialog.ConfirmDialog;

/**
 * 支付结果处理类
 */
class PayCancelTask implements Runnable {
    
    private final Object payResult;
    
    final OrderPayFragment fragment;
    
    PayCancelTask(OrderPayFragment fragment, Object payResult) {
        this.fragment = fragment;
        this.payResult = payResult;
    }
    
    @Override
    public void run() {
        if ("cancel".equals(payResult)) {
            ConfirmDialog.show(fragment.getActivity(), "您已取消支付，请在我的订单中查询订单状态或重新发起支付",
                    new CancelDialogClickListener(this));
        } else {
            fragment.notifyPaymentCallback();
        }
    }
}

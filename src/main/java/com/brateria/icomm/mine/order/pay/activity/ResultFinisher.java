/*
 * Runnable that, when run, sets the stored result code on the payment activity and then finishes
 * it, so the code is delivered to whoever started that activity for a result.
 */
package com.brateria.icomm.mine.order.pay.activity;

/**
 * 设置支付结果码并关闭银联支付界面
 * 
 */
class ResultFinisher implements Runnable {
    /**
     * 银联支付界面
     */
    final ICommUnionPayActivity activity;

    /**
     * 结果码
     */
    private final int resultCode;

    /**
     * 构造器
     * 
     * @param activity
     *            银联支付界面
     * @param resultCode
     *            结果码
     */
    ResultFinisher(ICommUnionPayActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        activity.setResult(resultCode);
        activity.finish();
    }
}

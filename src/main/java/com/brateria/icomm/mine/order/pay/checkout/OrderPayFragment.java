/*
 * Drives the pay screen for three order types: merchant consumption ("0"), property fee ("2") and
 * gas fee ("3"). The type comes from the JSON "param" argument, which is parsed into orderInfo.
 * Each amount edit runs afterTextChanged, which re-checks the discount rows against the amount and
 * starts an AmountCalcThread whose result ResultHandler writes back. The pay button sends a
 * request whose reply, through PayResultHandler, calls startUnionPay. The plugin's result then
 * arrives through application.observableModel in update, which schedules a PayCancelTask. That
 * task either shows a cancel dialog or calls notifyPaymentCallback, and the reply to that call
 * reaches showPayResult.
 */
package com.brateria.icomm.mine.order.pay.checkout;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWCurrencyUtil;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.observable.ObservableModel;
import com.brateria.icomm.common.format.PriceFormatter;
import com.brateria.icomm.common.widget.edittext.money.UICommonMoneyEditText;
import com.brateria.icomm.common.widget.navigation.UINavigationBar;
import com.brateria.icomm.mine.order.pay.data.param.FeePayParam;
import com.brateria.icomm.mine.order.pay.data.param.MerchantPayParam;
import com.brateria.icomm.mine.order.pay.data.param.PayGasFeeParam;
import com.brateria.icomm.mine.order.pay.data.param.ResultCallbackParam;
import com.brateria.icomm.mine.order.pay.data.vo.FeePayVo;
import com.brateria.icomm.mine.order.pay.data.vo.OrderDiscountVo;
import com.brateria.icomm.mine.order.pay.data.vo.OrderInfoCommonVo;
import com.brateria.icomm.mine.order.pay.data.vo.OrderResultInfoVo;
import com.brateria.icomm.mine.order.pay.view.DiscountItemView;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * 订单支付页面
 */
public class OrderPayFragment extends BaseFragment implements TextWatcher, View.OnClickListener, Observer {
    
    // 订单信息
    OrderInfoCommonVo orderInfo;
    
    // 消费金额输入框
    private UICommonMoneyEditText amountEdit;
    
    // 消费实际金额
    TextView realAmountText;
    
    // 消费优惠金额
    TextView discountAmountText;
    
    // 消费实际金额模块
    private LinearLayout realAmountInfoLayout;
    
    // 消费优惠布局模块
    private LinearLayout discountInfoLayout;
    
    /**
     * Shows the merchant name, or the property name for a property fee.
     */
    private TextView merchantNameText;
    
    // 催缴费支付之后生成的实体类
    private FeePayVo feeInfo;
    
    /**
     * Created on first recalculation and then reused, so every AmountCalcThread posts to the same
     * handler.
     */
    private ResultHandler resultHandler;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration is undone in onDestroy and toggled in onHiddenChanged.
        super.onCreate(savedInstanceState);
        // 将自己作为观察者注册，接收支付结果通知
        application.observableModel.addObserver(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the payment info saved in onSaveInstanceState, so notifyPaymentCallback still
        // has an order id after the fragment is recreated.
        if (savedInstanceState != null && savedInstanceState.getSerializable("feeInfo") != null) {
            feeInfo = (FeePayVo) savedInstanceState.getSerializable("feeInfo");
        }
        return inflater.inflate(LayoutResources.order_fragment_pay, container, false);
    }
    
    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();
        navigationBar = (UINavigationBar) getView().findViewById(ViewIds.order_pay_navigation_bar);
        navigationBar.getLeftButton().setOnClickListener(this);
        merchantNameText = (TextView) getView().findViewById(ViewIds.order_pay_merchant_name_text);
        amountEdit = (UICommonMoneyEditText) getView().findViewById(ViewIds.order_pay_amount_edit);
        // The watcher is attached before showOrderInfo runs. As a result, the setText calls in the
        // property and gas fee setups already trigger afterTextChanged, and orderInfo is parsed by
        // then.
        amountEdit.addTextChangedListener(this);
        realAmountText = (TextView) getView().findViewById(ViewIds.order_pay_real_amount_text);
        discountAmountText = (TextView) getView().findViewById(ViewIds.order_pay_discount_amount_text);
        realAmountInfoLayout = (LinearLayout) getView().findViewById(ViewIds.order_pay_real_amount_info_layout);
        discountInfoLayout = (LinearLayout) getView().findViewById(ViewIds.order_pay_discount_info_layout);
        getView().findViewById(ViewIds.order_pay_button).setOnClickListener(this);
        showOrderInfo();
    }
    
    private void showOrderInfo() {
        // Without arguments or a "param" string, orderInfo stays null and every pay button click
        // is ignored.
        if (getArguments() == null || getArguments().getString("param") == null) {
            return;
        }
        orderInfo = JsonVoParser.getJsonObject(getArguments().getString("param"), OrderInfoCommonVo.class);
        if (orderInfo == null || orderInfo.getValue() == null) {
            return;
        }
        // An unknown type leaves the screen in its layout defaults. The pay button still does
        // nothing for such a type, since onClick uses the same three values.
        if ("2".equals(orderInfo.getValue().getType())) {
            setupPropertyFeePayment();
        } else if ("0".equals(orderInfo.getValue().getType())) {
            setupMerchantPayment();
        } else if ("3".equals(orderInfo.getValue().getType())) {
            setupGasFeePayment();
        }
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // java.util.Observable.addObserver skips an observer that is already registered, so
            // showing the fragment again after onCreate does not register it twice.
            if (application.observableModel.countObservers() > 0) {
                application.observableModel.deleteObserver(this);
            }
        } else {
            application.observableModel.addObserver(this);
        }
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.order_pay_button) {
            // Dispatches on the same type codes as showOrderInfo.
            if (orderInfo != null) {
                if ("2".equals(orderInfo.getValue().getType())) {
                    payPropertyFee();
                } else if ("0".equals(orderInfo.getValue().getType())) {
                    payConsume();
                } else if ("3".equals(orderInfo.getValue().getType())) {
                    payGasFee();
                }
            }
        } else if (view.getId() == ViewIds.order_view_discount_choice_check_box) {
            CheckBox checkBox = (CheckBox) view;
            // A CheckBox toggles itself before its click listener runs, so flipping it back here
            // undoes the user's tap. The checks are set only by afterTextChanged, based on the
            // amount.
            checkBox.setChecked(!checkBox.isChecked());
        } else if (view.getId() == ViewIds.ui_navigation_bar_left_button) {
            fragmentManager.popBackStack();
        }
    }
    
    @Override
    public void update(Observable observable, Object data) {
        // Only non-null data from an ObservableModel is acted on.
        if (observable instanceof ObservableModel && data != null) {
            Logger.info("收到银联支付插件支付结果通知。回调服务端确认支付结果");
            // new Handler() binds to the looper of the thread calling update, so that thread must
            // have one. The task runs 200 ms later on that looper.
            new Handler().postDelayed(new PayCancelTask(this, data), 200);
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
    
    /**
     * Runs after every change to the amount, including the programmatic setText in the fee setups.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Logger.debug("amount is : " + amountEdit.getText().toString());
        // 当金额为空、不合法或者为0元的时候，汉字隐藏
        if (!SWVerificationUtil.isEmpty(amountEdit.getText().toString())
                && SWVerificationUtil.validateIsDoubleString(amountEdit.getText().toString())
                && 0 != Double.parseDouble(amountEdit.getText().toString())) {
            getView().findViewById(ViewIds.order_pay_amount_unit_text).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(ViewIds.order_pay_amount_unit_text).setVisibility(View.GONE);
        }
        // With no discounts, no calculation thread is started and the amount texts keep their
        // initial values.
        if (orderInfo.getValue().getDiscountList() == null || orderInfo.getValue().getDiscountList().size() <= 0) {
            
        } else {
            for (int i = 0; i < orderInfo.getValue().getDiscountList().size(); i++) {
                OrderDiscountVo orderDiscountVo = orderInfo.getValue().getDiscountList().get(i);
                // Discount rows are created only in setupMerchantPayment and are found by the
                // discount id used as their tag, so fee orders skip every entry here.
                if (getView().findViewWithTag(orderDiscountVo.getDiscountId()) == null) {
                    continue; // 缴费订单没有优惠项视图
                }
                // A type "0" discount is checked whenever the amount is a valid non-zero number
                // and unchecked otherwise. Both the view's checkbox and the checked flag the
                // calculation thread reads are kept in step.
                if ("0".equals(orderDiscountVo.getType())) {
                    if (SWVerificationUtil.isEmpty(amountEdit.getText().toString())
                            || !SWVerificationUtil.validateIsDoubleString(amountEdit.getText().toString())
                            || 0 == Double.parseDouble(amountEdit.getText().toString())) {
                        ((DiscountItemView) getView().findViewWithTag(orderDiscountVo.getDiscountId())).getCheckBox()
                                .setChecked(false);
                        orderDiscountVo.setChecked(false);
                        orderInfo.getValue().getDiscountList().set(i, orderDiscountVo);
                        
                    } else {
                        ((DiscountItemView) getView().findViewWithTag(orderDiscountVo.getDiscountId())).getCheckBox()
                                .setChecked(true);
                        orderDiscountVo.setChecked(true);
                        orderInfo.getValue().getDiscountList().set(i, orderDiscountVo);
                    }
                } else if ("1".equals(orderDiscountVo.getType())) {
                    // A type "1" discount is checked when the amount, passed through
                    // formatYuanToFenString, is at least value1; an invalid amount counts as "0".
                    // For example, if the converted amount is "5000" and value1 is "3000", then
                    // 5000 >= 3000 and the entry is checked.
                    if (Double.parseDouble(SWCurrencyUtil.formatYuanToFenString(!SWVerificationUtil
                            .validateIsDoubleString(amountEdit.getText().toString()) ? "0" : amountEdit.getText()
                            .toString())) >= Double.parseDouble(orderDiscountVo.getValue1())) {
                        orderDiscountVo.setChecked(true);
                        orderInfo.getValue().getDiscountList().set(i, orderDiscountVo);
                        ((DiscountItemView) getView().findViewWithTag(orderDiscountVo.getDiscountId())).getCheckBox()
                                .setChecked(true);
                    } else {
                        ((DiscountItemView) getView().findViewWithTag(orderDiscountVo.getDiscountId())).getCheckBox()
                                .setChecked(false);
                        orderDiscountVo.setChecked(false);
                        orderInfo.getValue().getDiscountList().set(i, orderDiscountVo);
                    }
                }
            }
            // Starts a new calculation thread on each text change, reading the checked flags just
            // set above.
            recalculateDiscounts();
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once startUnionPay has set it.
        if (feeInfo != null) {
            outState.putSerializable("feeInfo", feeInfo);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Re-enables the pay button each time the fragment pauses, for example while the payment
        // app is in front, so the user can try again on return.
        getView().findViewById(ViewIds.order_pay_button).setEnabled(true);
    }
    
    @Override
    public void onDestroy() {
        if (orderInfo != null) {
            if (orderInfo.getValue() != null) {
                // Clears the parsed order so it is not held after the fragment is destroyed.
                orderInfo.setValue(null);
            }
            orderInfo = null;
        }
        if (resultHandler != null) {
            resultHandler = null;
        }
        // Always unregisters, whatever the hidden state was.
        application.observableModel.deleteObserver(this);
        super.onDestroy();
    }
    
    private void setupMerchantPayment() {
        navigationBar.getTitleTextView().setText("支付优惠");
        merchantNameText.setText(orderInfo.getValue().getName());
        // With no discounts, both the discount and real-amount sections are hidden. Otherwise they
        // start at zero and one DiscountItemView row is added per discount.
        if (orderInfo.getValue().getDiscountList() == null || orderInfo.getValue().getDiscountList().size() == 0) {
            discountInfoLayout.setVisibility(View.GONE);
            realAmountInfoLayout.setVisibility(View.GONE);
        } else {
            realAmountText.setText(PriceFormatter.formatPrice("0.00"));
            discountAmountText.setText("0.00 元");
            for (int i = 0; i < orderInfo.getValue().getDiscountList().size(); i++) {
                OrderDiscountVo orderDiscountVo = orderInfo.getValue().getDiscountList().get(i);
                DiscountItemView discountView = new DiscountItemView(getActivity(), orderDiscountVo);
                discountView.getDiscountNameText().setText(orderDiscountVo.getName());
                // Routes checkbox clicks to onClick, which reverts them.
                discountView.getCheckBox().setOnClickListener(this);
                discountInfoLayout.addView(discountView);
            }
        }
        
    }
    
    private void setupPropertyFeePayment() {
        navigationBar.getTitleTextView().setText("缴纳物业费");
        merchantNameText.setText(orderInfo.getValue().getPropertyName());
        // The amount is fixed from the order and cannot be edited. Setting it triggers
        // afterTextChanged, which recalculates if discounts exist.
        amountEdit.setText(orderInfo.getValue().getAmountYuan());
        amountEdit.setEnabled(false);
        if (orderInfo.getValue().getDiscountList() == null || orderInfo.getValue().getDiscountList().size() == 0) {
            discountInfoLayout.setVisibility(View.GONE);
            realAmountInfoLayout.setVisibility(View.GONE);
        }
    }
    
    private void setupGasFeePayment() {
        navigationBar.getTitleTextView().setText("缴纳天然气费");
        merchantNameText.setText(orderInfo.getValue().getName());
        // The gas fee amount comes from getPayAmt, while the property fee uses getAmountYuan.
        amountEdit.setText(orderInfo.getValue().getPayAmt());
        amountEdit.setEnabled(false);
        if (orderInfo.getValue().getDiscountList() == null || orderInfo.getValue().getDiscountList().size() == 0) {
            discountInfoLayout.setVisibility(View.GONE);
            realAmountInfoLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 商户消费支付
     */
    private void payConsume() {
        // The request is sent only when validateAmount returns true. The button stays enabled
        // otherwise.
        if (amountEdit.validateAmount("请输入消费金额", "请输入合法的金额")) {
            // 禁用支付按钮，避免多次点击产生多次请求
            getView().findViewById(ViewIds.order_pay_button).setEnabled(false);
            MerchantPayParam merchantPayParam = new MerchantPayParam();
            merchantPayParam.setUserId(application.userInfo.getUserId());
            merchantPayParam.setPayMode("0");
            // Sends the amount as entered, converted through formatYuanToFenString, not the
            // discounted real amount. The merchant is identified by the order's shop id.
            merchantPayParam.setAmount(SWCurrencyUtil.formatYuanToFenString(amountEdit.getText().toString()));
            merchantPayParam.setMerchantId(orderInfo.getValue().getShopId());
            RequestSender requestSender = new RequestSender();
            requestSender.sendRequest(getActivity(), RequestSender.REQUEST_PAY, "/order/payConsume",
                    new PayResultHandler(this), new SysEntityParam<MerchantPayParam>(merchantPayParam));
        }
    }
    
    /**
     * 物业费支付
     */
    private void payPropertyFee() {
        // Unlike payConsume, no amount is checked. The request carries only the user, the fee id
        // and the pay mode.
        getView().findViewById(ViewIds.order_pay_button).setEnabled(false);
        FeePayParam feePayParam = new FeePayParam();
        feePayParam.setUserId(application.userInfo.getUserId());
        feePayParam.setFeeId(orderInfo.getValue().getFeeId());
        feePayParam.setPayMode("0");
        RequestSender requestSender = new RequestSender();
        requestSender.sendRequest(getActivity(), RequestSender.REQUEST_PAY, "/order/payPropertyFee",
                new PayResultHandler(this), new SysEntityParam<FeePayParam>(feePayParam));
    }
    
    /**
     * 缴纳燃气费接口
     */
    private void payGasFee() {
        // 禁用支付按钮，避免多次点击产生多次请求
        getView().findViewById(ViewIds.order_pay_button).setEnabled(false);
        PayGasFeeParam payGasFeeParam = new PayGasFeeParam();
        payGasFeeParam.setUserId(application.userInfo.getUserId());
        payGasFeeParam.setPayMode("0");
        payGasFeeParam.setFileId(orderInfo.getValue().getFileId());
        RequestSender requestSender = new RequestSender();
        requestSender.sendRequest(getActivity(), RequestSender.REQUEST_PAY, "/order/payGasFee",
                new PayResultHandler(this), new SysEntityParam<PayGasFeeParam>(payGasFeeParam));
    }
    
    /**
     * The calculation runs off the UI thread and reports through resultHandler. Because the
     * handler is created here on the UI thread, it delivers to the main looper.
     */
    private void recalculateDiscounts() {
        // 金额为空或不合法时按0计算
        String amountText = !SWVerificationUtil.validateIsDoubleString(amountEdit.getText().toString()) ? "0"
                : amountEdit.getText().toString();
        if (resultHandler == null) {
            resultHandler = new ResultHandler(this);
        }
        AmountCalcThread thread = new AmountCalcThread(this, amountText, resultHandler);
        thread.start();
    }
    
    /**
     * 请求服务端传递支付结果
     */
    final void notifyPaymentCallback() {
        // Needs feeInfo, which is set by startUnionPay or restored from saved state. Without it,
        // reading the order id fails.
        ResultCallbackParam resultCallbackParam = new ResultCallbackParam();
        resultCallbackParam.setOrderId(feeInfo.getOrderId());
        RequestSender requestSender = new RequestSender();
        requestSender.sendRequest(getActivity(), RequestSender.REQUEST_PAY_CALLBACK, "/callback/app",
                new PayResultHandler(this), new SysEntityParam<ResultCallbackParam>(resultCallbackParam));
    }
    
    /**
     * 拉取银联支付APP开始支付流程
     * 
     * @param jsonData 支付订单信息
     */
    final void startUnionPay(String jsonData) {
        // Keeps the parsed reply in feeInfo so the later server callback can send its order id.
        feeInfo = JsonVoParser.getJsonObject(jsonData, FeePayVo.class);
        // Hands the reply's message flow to the UnionPay plugin, which reports back through
        // application.observableModel to update.
        UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, null, null, feeInfo.getMessageFlow(), "00");
    }
    
    /**
     * 显示支付结果
     * 
     * @param jsonData 支付结果
     */
    final void showPayResult(String jsonData) {
        // Parses the callback reply and passes it as "orderResultInfo" to a new PayResultFragment,
        // which is pushed on top of this one.
        OrderResultInfoVo orderResultInfo = JsonVoParser.getJsonObject(jsonData, OrderResultInfoVo.class);
        PayResultFragment payResultFragment = new PayResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderResultInfo", orderResultInfo);
        payResultFragment.setArguments(bundle);
        pushFragment(payResultFragment, getTag(), "orderPayResult");
    }
}

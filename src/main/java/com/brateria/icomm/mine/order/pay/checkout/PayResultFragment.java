/*
 * Shows the outcome of a checkout from the OrderResultInfoVo passed in the arguments under
 * "orderResultInfo". bindNavigationBar reads that object, binds every view and then calls
 * showResult, which sets the title from the business type and shows either the success details or
 * the failure state. The back button and any TriggerObservable notification pop the stack back to
 * the "portal" entry. The my-orders button pops to the same entry and then opens MyOrdersFragment
 * over the hidden portal.
 */
package com.brateria.icomm.mine.order.pay.checkout;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brateria.android.toolkit.observer.TriggerObservable;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.widget.navigation.UINavigationBar;
import com.brateria.icomm.mine.order.pay.data.vo.OrderResultInfoVo;
import com.brateria.icomm.mine.order.query.detail.MyOrdersFragment;

import java.math.BigDecimal;
import java.util.Observable;
import java.util.Observer;

/**
 * 收银支付结果界面
 * 
 */
public class PayResultFragment extends BaseFragment implements View.OnClickListener, Observer {

    /**
     * 支付结果图标
     */
    private ImageView resultIcon;
    /**
     * 支付结果标题文本
     */
    private TextView titleText;
    /**
     * 商家名称文本
     */
    private TextView merchantNameText;
    /**
     * 消费时间文本
     */
    private TextView completeTimeText;
    /**
     * 支付结果信息对象
     */
    private OrderResultInfoVo resultInfo;
    /**
     * 支付金额文本
     */
    private TextView amountText;
    /**
     * 实付金额文本
     */
    private TextView realAmountText;
    /**
     * 优惠金额文本
     */
    private TextView discountAmountText;
    /**
     * 支付方式文本
     */
    private TextView payTypeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.order_fragment_pay_result, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();
        // The argument must be present, because showResult reads resultInfo without a null check.
        resultInfo = (OrderResultInfoVo) getArguments().getSerializable("orderResultInfo");
        navigationBar = (UINavigationBar) getView().findViewById(ViewIds.ordr_pay_result_navigation_bar);
        navigationBar.getLeftButton().setOnClickListener(this);
        resultIcon = (ImageView) getView().findViewById(ViewIds.ordr_pay_result_icon_img);
        titleText = (TextView) getView().findViewById(ViewIds.order_pay_result_title_text);
        merchantNameText = (TextView) getView().findViewById(ViewIds.order_pay_merchant_name_text);
        amountText = (TextView) getView().findViewById(ViewIds.order_pay_amount_text);
        realAmountText = (TextView) getView().findViewById(ViewIds.order_pay_real_amount_text);
        discountAmountText = (TextView) getView().findViewById(ViewIds.order_pay_discount_amt_text);
        payTypeText = (TextView) getView().findViewById(ViewIds.order_pay_pay_type_text);
        completeTimeText = (TextView) getView().findViewById(ViewIds.order_pay_complete_time_text);
        // This runs only after all views are bound, because showResult writes to every one of
        // them.
        showResult();
    }

    @Override
    protected boolean isObservable() {
        return true;
    }

    /**
     * 渲染
     */
    private void showResult() {
        // 订单类型
        if ("2".equals(resultInfo.getBusinessType())) {
            // A business type other than "2", "0" or "3", including null, leaves the navigation
            // bar title unchanged.
            navigationBar.getTitleTextView().setText("缴纳物业费");
        } else if ("0".equals(resultInfo.getBusinessType())) {
            navigationBar.getTitleTextView().setText("支付优惠");
        } else if ("3".equals(resultInfo.getBusinessType())) {
            navigationBar.getTitleTextView().setText("缴纳天然气费");
        }
        // Any positive status counts as success; zero or a negative value counts as failure, and a
        // null or non-numeric status throws NumberFormatException.
        if (Integer.parseInt(resultInfo.getStatus()) > 0) {
            resultIcon.setImageResource(DrawableResources.order_pay_result_success_icon);
            titleText.setText("支付成功");
            titleText.setTextColor(Color.parseColor("#00A113"));
            getView().findViewById(ViewIds.order_pay_info_layout).setVisibility(View.VISIBLE);

            merchantNameText.setText(resultInfo.getDetail());
            // The name fields are displayed as given, with only the unit appended.
            amountText.setText(resultInfo.getStrikeAmountName() + " 元");
            realAmountText.setText(resultInfo.getPayAmountName() + " 元");

            // The raw amounts are treated as hundredths of a yuan. For example, a strike amount of
            // "1000" and a pay amount of "850" give (1000.0 - 850.0) / 100.0 = 1.5. Division by
            // 100 always terminates, so no rounding mode is needed.
            BigDecimal couponAmount = (BigDecimal.valueOf(Double.parseDouble(resultInfo.getStrikeAmount()))
                            .subtract(BigDecimal.valueOf(Double.parseDouble(resultInfo.getPayAmount())))).divide(BigDecimal.valueOf(100.0));
            // doubleValue prints 1.5 rather than 1.50, so the number of decimal places is not
            // fixed.
            discountAmountText.setText(couponAmount.doubleValue() + " 元");
            payTypeText.setText(resultInfo.getPayModeName());
            completeTimeText.setText(resultInfo.getPayTime());
            // The my-orders listener is attached only on success, because the failure branch hides
            // the info layout.
            getView().findViewById(ViewIds.order_pay_my_orders_button).setOnClickListener(this);
        } else {
            resultIcon.setImageResource(DrawableResources.order_pay_result_fail_icon);
            titleText.setText("支付失败");
            titleText.setTextColor(Color.parseColor("#FF3F3F"));
            getView().findViewById(ViewIds.order_pay_info_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.ui_navigation_bar_left_button) {
            backToPortal();

        } else if (v.getId() == ViewIds.order_pay_my_orders_button) {
            // A flag of 0 pops every entry above "portal" and keeps "portal" itself on the stack.
            fragmentManager.popBackStack("portal", 0);
            MyOrdersFragment myOrdersFragment = new MyOrdersFragment();
            transaction = fragmentManager.beginTransaction();
            // The tag and the back-stack name both read the entry count before commit, so they end
            // with the same number.
            transaction.hide(fragmentManager.findFragmentByTag("portal"))
                    .add(ViewIds.ui_portal_main_layout, myOrdersFragment, "mineOrders" + fragmentManager.getBackStackEntryCount());
            transaction.addToBackStack("mineOrders" + fragmentManager.getBackStackEntryCount());
            transaction.commit();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from other observables are ignored.
        if (observable instanceof TriggerObservable) {
            backToPortal();
        }
    }

    /**
     * Pops everything above the "portal" back-stack entry and leaves that entry in place.
     */
    private void backToPortal() {
        fragmentManager.popBackStack("portal", 0);
    }
}

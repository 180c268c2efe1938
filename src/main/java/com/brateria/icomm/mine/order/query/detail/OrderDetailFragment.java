/*
 * Shows one order's details, read by the "orderId" argument that both the query and the cancel
 * request use. bindNavigationBar looks up the views, wires clicks and starts the query, and
 * OrderDetailRequestHandler passes the query result to showOrderDetail. Cancelling goes from the
 * cancel button through ConfirmDialog and CancelConfirmListener to cancelOrder. The handler then
 * calls onCancelSuccess, which announces the change and reloads, so showOrderDetail can run more
 * than once on the same views.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.common.widget.navigation.UINavigationBar;
import com.brateria.icomm.mine.order.query.data.param.CancelOrderParam;
import com.brateria.icomm.mine.order.query.data.param.QueryOrderDetailParam;
import com.brateria.icomm.mine.order.query.data.vo.GiftCardVo;
import com.brateria.icomm.mine.order.query.data.vo.OrderDetailVo;
import com.brateria.icomm.mine.order.query.data.vo.OrderDiscountVo;
import com.brateria.icomm.mine.order.query.view.GiftCardView;
import com.brateria.icomm.mine.order.query.view.OrderDiscountView;

/**
 * 我的订单详情页面
 *
 */
public class OrderDetailFragment extends BaseFragment implements View.OnClickListener {
    /** 商家名称，点击可查看商家 */
    private TextView merchantNameText;

    /** 订单金额 */
    private TextView orderAmountText;

    /** 折扣信息 */
    private LinearLayout discountInfoLayout;

    /** 支付金额 */
    private TextView payAmountText;

    /** 产品名称，按业务类型显示支付类型 */
    private TextView productNameText;

    /** 支付方式 */
    private TextView payTypeText;

    /** 创建时间 */
    private TextView createTimeText;

    /** 订单编号 */
    private TextView orderNoText;

    /** 订单状态 */
    private TextView orderStateText;


    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();
        // The bar's left button is routed to onClick, where it pops the back stack.
        navigationBar = (UINavigationBar) getView().findViewById(ViewIds.order_my_order_detail_navigation_bar);
        navigationBar.getLeftButton().setOnClickListener(this);

        // The merchant name's tag carries the merchant id, set in showOrderDetail only for
        // business type "0"; onClick uses it to build the shop page address.
        this.merchantNameText = (TextView) getView().findViewById(ViewIds.order_my_order_detail_merchant_name_text);
        this.merchantNameText.setOnClickListener(this);
        this.orderAmountText = (TextView) getView().findViewById(ViewIds.order_my_order_detail_order_amount_text);
        this.discountInfoLayout = (LinearLayout) getView().findViewById(ViewIds.order_my_order_detail_discount_info_layout);
        this.payAmountText = (TextView) getView().findViewById(ViewIds.order_my_order_detail_pay_amount_text);
        this.productNameText = (TextView) getView().findViewById(ViewIds.order_my_order_detail_product_name_text);
        this.payTypeText = (TextView) getView().findViewById(ViewIds.order_my_order_detail_pay_type_text);
        this.createTimeText = (TextView) getView().findViewById(ViewIds.order_my_order_detail_create_order_time_text);
        this.orderNoText = (TextView) getView().findViewById(ViewIds.order_my_order_detail_order_no_text);
        this.orderStateText = (TextView) getView().findViewById(ViewIds.order_my_order_state_text);

        // These two buttons sit in the layout whose visibility showOrderDetail sets from the order
        // status.
        getView().findViewById(ViewIds.order_my_order_cancel_order_button).setOnClickListener(this);
        getView().findViewById(ViewIds.order_my_order_payment_button).setOnClickListener(this);

        // The query is sent only after every view field is assigned, because showOrderDetail
        // writes into all of them when the result arrives.
        loadOrderDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is only returned here and not added to the parent.
        return inflater.inflate(LayoutResources.order_fragment_my_order_detail, parent, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.order_my_order_detail_merchant_name_text) {
            // A null or empty tag means no merchant id was set, as for business types "2" and "3",
            // so the click does nothing.
            if (v.getTag() != null && !"".equals(v.getTag().toString())) {
                // For example, tag "88" gives the secondary base URL followed by
                // "/shop.html#details/88".
                String url = ServerUrls.getSecondaryBaseUrl() + "/shop.html#details/" + v.getTag().toString();
                openWebPage(url, getTag(), "merchantDetail");
            }
        } else if (v.getId() == ViewIds.ui_navigation_bar_left_button) {
            fragmentManager.popBackStack();
        } else if (v.getId() == ViewIds.order_my_order_cancel_order_button) {
            // Nothing is cancelled here; cancelOrder runs only when the confirm button's
            // CancelConfirmListener fires.
            ConfirmDialog.show(getActivity(), "确定取消订单？", "确定", new CancelConfirmListener(this));
        } else if (v.getId() == ViewIds.order_my_order_payment_button) {
            // 去支付，跳转到HTML支付页面
            String orderId = getArguments().getString("orderId");
            // The order id goes after "#goodsOrder/"; a null argument would be appended as the
            // text "null".
            String url = ServerUrls.getSecondaryBaseUrl() + "/pay_order.html#goodsOrder/" + orderId;
            openWebPage(url, getTag(), "payment");
        }
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        QueryOrderDetailParam requestParam = new QueryOrderDetailParam();
        requestParam.setOrderId(getArguments().getString("orderId"));
        RequestSender requestSender = new RequestSender();
        // REQUEST_CODE_20 is the code OrderDetailRequestHandler checks to send this result to
        // showOrderDetail.
        requestSender.sendRequest(getActivity(), RequestSender.REQUEST_CODE_20, "/order/queryOrder",
                new OrderDetailRequestHandler(this), new SysEntityParam<QueryOrderDetailParam>(requestParam));
    }

    /**
     * 展示订单详情<br>
     * @param jsonData JSON数据
     */
    final void showOrderDetail(String jsonData) {
        // 首先让详情布局可见
        getView().findViewById(ViewIds.order_my_order_detail_info_layout).setVisibility(View.VISIBLE);

        // 对于0:待支付，不展示订单状态，按钮显示为“取消订单”、“去支付”
        OrderDetailVo orderDetail = JsonVoParser.getJsonObject(jsonData, OrderDetailVo.class);
        // For status "0", the pay tip and the cancel and pay buttons show, and the state text and
        // pay type are hidden. Any other status hides the buttons and tip and shows the state, and
        // the pay type shows only for "4".
        if ("0".equals(orderDetail.getStatus())) {
            getView().findViewById(ViewIds.order_my_order_detail_pay_tip_text).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.order_my_order_state_text).setVisibility(View.GONE);
            getView().findViewById(ViewIds.order_my_order_detail_pay_type_layout).setVisibility(View.GONE);
            getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(ViewIds.order_my_order_detail_pay_tip_text).setVisibility(View.GONE);
            getView().findViewById(ViewIds.order_my_order_state_text).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(View.GONE);
            if ("4".equals(orderDetail.getStatus())) {
                // 状态为4时展示支付方式
                getView().findViewById(ViewIds.order_my_order_detail_pay_type_layout).setVisibility(View.VISIBLE);
            } else {
                getView().findViewById(ViewIds.order_my_order_detail_pay_type_layout).setVisibility(View.GONE);
            }
        }

        // 商户名称；产品名称按业务类型显示
        if ("0".equals(orderDetail.getBusinessType())) {
            // 对于优惠支付，可点击查看商家
            merchantNameText.setText(orderDetail.getMerchantName());
            merchantNameText.setTag(orderDetail.getMerchantId());
            // For example, with no merchant discounts and no gift cards the product reads "订单支付";
            // one or more of either makes it "优惠支付". Null and empty lists are treated alike.
            if ((orderDetail.getMerchantDiscounts() == null || orderDetail.getMerchantDiscounts().size() == 0)
                    && (orderDetail.getGiftCards() == null || orderDetail.getGiftCards().size() == 0)) {
                productNameText.setText("订单支付");
            } else {
                productNameText.setText("优惠支付");
            }
        } else if ("2".equals(orderDetail.getBusinessType())) {
            // 物业费支付，不可查看商家
            merchantNameText.setCompoundDrawables(null, null, null, null); // 移除所有的drawable
            merchantNameText.setText(orderDetail.getMerchantName());
            productNameText.setText("物业费支付");
        } else if ("3".equals(orderDetail.getBusinessType())) {
            // 燃气费支付，不可查看商家
            merchantNameText.setCompoundDrawables(null, null, null, null); // 移除所有的drawable
            merchantNameText.setText(orderDetail.getMerchantName());
            productNameText.setText("燃气费支付");
        }
        // The yuan sign is prefixed to the server's formatted amount, which is shown as received.
        orderAmountText.setText("￥"+orderDetail.getStrikeAmountName());

        // 折扣信息：商户优惠和礼品卡
        discountInfoLayout.removeAllViews();
        // Merchant discounts are added before gift cards, which fixes their order on screen.
        if (orderDetail.getMerchantDiscounts() != null && orderDetail.getMerchantDiscounts().size() > 0) {
            for (OrderDiscountVo orderDiscount : orderDetail.getMerchantDiscounts()) {
                discountInfoLayout.addView(new OrderDiscountView(getActivity(), orderDiscount));
            }
        }
        if (orderDetail.getGiftCards() != null && orderDetail.getGiftCards().size() > 0) {
            for (GiftCardVo giftCardDetail : orderDetail.getGiftCards()) {
                discountInfoLayout.addView(new GiftCardView(getActivity(), giftCardDetail));
            }
        }

        // Like the order amount, the paid amount is the server's display string with a yuan sign
        // in front.
        payAmountText.setText("￥"+orderDetail.getPayAmountName());
        payTypeText.setText(orderDetail.getPayModeName());
        createTimeText.setText(orderDetail.getCreateTime());
        orderNoText.setText(orderDetail.getOrderId());
        orderStateText.setText(orderDetail.getStatusName());
    }

    /**
     * 取消订单
     */
    final void cancelOrder() {
        // The same "orderId" argument as the query is sent, so the cancel applies to the order on
        // screen.
        CancelOrderParam requestParam = new CancelOrderParam();
        requestParam.setOrderId(getArguments().getString("orderId"));
        RequestSender requestSender = new RequestSender();
        // REQUEST_CODE_24 is the code OrderDetailRequestHandler checks to call onCancelSuccess.
        requestSender.sendRequest(getActivity(), RequestSender.REQUEST_CODE_24, "/order/user/cancel",
                new OrderDetailRequestHandler(this), new SysEntityParam<CancelOrderParam>(requestParam));
    }

    /**
     * 取消订单成功
     */
    final void onCancelSuccess() {
        // 通知订单状态已改变
        SWApplication.getInstance().valueObservable.publish("orderStateChanged");

        // The details are hidden until the reload finishes, when showOrderDetail makes the layout
        // visible again with the new status.
        getView().findViewById(ViewIds.order_my_order_detail_info_layout).setVisibility(View.GONE);

        // Reloading fetches the updated status, so the cancel and pay buttons give way to the
        // state text.
        loadOrderDetail();
    }
}

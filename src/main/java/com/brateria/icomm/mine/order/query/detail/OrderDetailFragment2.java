/*
 * Shows one order's details and lets the user act on it. Loading starts from bindNavigationBar.
 * loadOrderDetail posts the orderId argument, and OrderDetailResponseHandler routes the reply to
 * onOrderDetailReceived. That method stores the reply in orderDetail and calls bindOrderDetail,
 * which fills the views and picks the action buttons from status, payMode, askCancel and
 * allowRefund. Action buttons open a ConfirmDialog whose listener calls back into cancelOrder,
 * refundOrder or closeOrder, and each of their replies ends in onOrderStateChanged, which
 * broadcasts the change and reloads. A payment result arriving in onActivityResult follows the
 * same refresh path.
 */
package com.brateria.icomm.mine.order.query.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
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
import com.brateria.icomm.mine.order.query.data.param.CloseOrderParam;
import com.brateria.icomm.mine.order.query.data.param.QueryOrderDetailParam;
import com.brateria.icomm.mine.order.query.data.param.RefundParam;
import com.brateria.icomm.mine.order.query.data.vo.OrderDetailVo_V2;
import com.brateria.icomm.mine.order.query.data.vo.PaySecondOrderVo;
import com.brateria.icomm.mine.order.query.data.vo.ProductVo;
import com.brateria.icomm.mine.order.query.view.ProductView;

/**
 * 我的订单 - 订单详情
 * 
 */
public class OrderDetailFragment2 extends BaseFragment implements OnClickListener {

	/**
	 * Last parsed order. It is null until the first query reply arrives, so the tracking button
	 * checks it explicitly, and the other handlers that read it are only wired by bindOrderDetail.
	 */
	private OrderDetailVo_V2 orderDetail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResources.order_fragment_my_order_detail_v2, container, false);

		return view;
	}

	@Override
	protected void bindNavigationBar() {
		super.bindNavigationBar();
		// getView() must already be non-null here, so this must run after onCreateView has
		// returned the inflated view.
		navigationBar = (UINavigationBar) getView().findViewById(
				ViewIds.order_my_order_detail_navigation_bar);
		// The right button is labelled "order tracking". Its visibility is decided later in
		// bindOrderDetail, once the order is known.
		navigationBar.getRightButton().setText("订单跟踪");
		navigationBar.getRightButton().setOnClickListener(this);
		// Each bind starts a fresh detail query, so the views are filled asynchronously after this
		// method returns.
		navigationBar.getLeftButton().setOnClickListener(this);

		// 加载订单信息
		loadOrderDetail();
	}

	@Override
	public void onClick(View v) {
		// One listener serves every button, and the view id picks the action. Confirm-style
		// actions only show a dialog; the real request is sent from that dialog's listener.
		if (v.getId() == ViewIds.order_my_order_cancel_order_button) {
			ConfirmDialog.show(getActivity(), "确定取消订单？", "确定", new CancelOrderClickListener(this));
		}
		else if (v.getId() == ViewIds.order_my_order_payment_button) {
			// Uses the orderId argument rather than orderDetail, so this works even before the
			// detail reply has been bound.
			openWebPage(ServerUrls.getSecondaryBaseUrl() + "/pay_order.html#goodsOrder/"
					+ getArguments().getString("orderId"), getTag(), "payment");
		}

		// 订单跟踪
		else if (v.getId() == ViewIds.ui_navigation_bar_right_button) {
			// orderDetail is null until the first reply, so tapping tracking before then does
			// nothing.
			if (orderDetail != null) {
				OrderTrackFragment fragment = new OrderTrackFragment();

				// OrderTrackFragment reads this "orderId" argument to query its process list.
				Bundle args = new Bundle();
				args.putString("orderId", orderDetail.getOrderId());
				fragment.setArguments(args);

				pushFragment(fragment, getTag(), "orderTrack");
			}
		}

		// 返回
		else if (v.getId() == ViewIds.ui_navigation_bar_left_button) {
			this.fragmentManager.popBackStack();
		}

		else if (v.getId() == ViewIds.order_my_order_refund_button) {
			// The prompt reuses the button's current label, which bindOrderDetail sets to "apply
			// for refund" or "cancel order" for status "3", so one dialog serves both. Either way,
			// confirming calls refundOrder.
			Button refundButton = (Button) getView().findViewById(ViewIds.order_my_order_refund_button);
			ConfirmDialog.show(getActivity(), "确定" + refundButton.getText(), "确定",
					new RefundClickListener(this));
		}

		else if (v.getId() == ViewIds.order_my_order_commit_button) {
			// Confirming calls closeOrder through ConfirmReceiptClickListener.
			ConfirmDialog.show(getActivity(), "确定收货", "确定", new ConfirmReceiptClickListener(this));
		}
		else if (v.getId() == ViewIds.order_my_order_merchant_name_text) {
			// This listener is attached only in bindOrderDetail, so orderDetail is already loaded
			// when the merchant id is read.
			openWebPage(
					ServerUrls.getSecondaryBaseUrl() + "/shop.html#details/" + orderDetail.getMerchantId(),
					getTag(), "merchantDetail");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 4099 equals the 4097 + 2 request code used by startPayment, so only that payment
		// activity's result is handled here.
		if (requestCode == 4099) {// 支付请求
			// Only result codes 0 and 1 refresh the screen; any other code leaves it as it is.
			if (resultCode == 0 || 1 == resultCode) {
				// 通知订单状态已更改
				SWApplication.getInstance().valueObservable.publish("orderStateChanged");

				// 重新加载
				getView().findViewById(ViewIds.order_my_order_detail_info_layout).setVisibility(
						View.GONE);
				// The info block was hidden just above; bindOrderDetail makes it visible again
				// once this query's reply is bound.
				loadOrderDetail();
			}
		}
	}

	/**
	 * 绑定订单详情
	 */
	private void bindOrderDetail() {
		// Requires orderDetail to be set by onOrderDetailReceived and the view to exist. Showing
		// the info layout undoes the hide done before each reload.
		getView().findViewById(ViewIds.order_my_order_detail_info_layout).setVisibility(View.VISIBLE);

		// Status "0" shows the pay tip in place of the status name; every other status shows
		// getStatusName.
		if ("0".equals(orderDetail.getStatus())) {
			getView().findViewById(ViewIds.order_my_order_detail_pay_tip_text).setVisibility(
					View.VISIBLE);
			getView().findViewById(ViewIds.order_my_order_state_text).setVisibility(View.GONE);
		}
		else {
			getView().findViewById(ViewIds.order_my_order_detail_pay_tip_text).setVisibility(View.GONE);

			final TextView statusText = (TextView) getView().findViewById(
					ViewIds.order_my_order_state_text);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(orderDetail.getStatusName());
		}

		final TextView merchantText = (TextView) getView().findViewById(
				ViewIds.order_my_order_merchant_name_text);
		merchantText.setText(orderDetail.getMerchantName());
		// Makes the merchant name open the shop page through onClick.
		merchantText.setOnClickListener(this);

		// Rows are rebuilt only for a non-empty list. removeAllViews first drops rows from an
		// earlier bind, so a reload does not duplicate them. A null or empty list leaves the
		// layout as it was.
		if (orderDetail.getProducts() != null && orderDetail.getProducts().size() > 0) {
			LinearLayout layout = (LinearLayout) getView().findViewById(
					ViewIds.order_my_order_products_layout);
			layout.removeAllViews();

			for (ProductVo product : orderDetail.getProducts()) {
				layout.addView(new ProductView(getActivity(), product));
			}
		}
		((TextView) getView().findViewById(ViewIds.order_my_order_distribution_fee_text)).setText("￥"
				+ orderDetail.getDeliveryChargeName());
		final TextView amountTextView = (TextView) getView().findViewById(
				ViewIds.order_my_order_amount_text);
		amountTextView.setText("￥" + orderDetail.getStrikeAmountName());

		// Tracking is offered when payStatus passes validateIsLongString and parses above zero, or
		// when payMode is "1" regardless of payStatus. Example: payStatus "0" with payMode "1"
		// shows the button; payStatus "0" with payMode "0" hides it.
		if ((SWVerificationUtil.validateIsLongString(orderDetail.getPayStatus()) && Integer
				.parseInt(orderDetail.getPayStatus()) > 0) || "1".equals(orderDetail.getPayMode())) {
			// 显示订单跟踪按钮
			navigationBar.getRightButton().setVisibility(View.VISIBLE);
		}
		else {
			// 隐藏订单跟踪按钮
			navigationBar.getRightButton().setVisibility(View.GONE);
		}

		// The discount block is shown for every order. The amount text is shrunk to size 12
		// whether or not a gift card is present.
		getView().findViewById(ViewIds.order_my_order_discount_layout)
				.setVisibility(View.VISIBLE);
		amountTextView.setTextSize(12);

		// Only the first gift card's batch name and amount are shown, with a minus sign before the
		// currency symbol.
		if (orderDetail.getGiftCards() != null && orderDetail.getGiftCards().size() > 0) {
			((TextView) getView().findViewById(ViewIds.order_my_order_discount_name_text))
					.setText(orderDetail.getGiftCards().get(0).getBatchName());
			((TextView) getView().findViewById(ViewIds.order_my_order_discount_text)).setText("-￥"
					+ orderDetail.getGiftCards().get(0).getGiftcardAmtName());
		}
		((TextView) getView().findViewById(ViewIds.order_my_order_pay_amount_text)).setText("￥"
				+ orderDetail.getPayAmountName());
		// The pay type row is shown only under the same payStatus test as above; otherwise its
		// visibility is left unchanged.
		if (SWVerificationUtil.validateIsLongString(orderDetail.getPayStatus())
				&& Integer.parseInt(orderDetail.getPayStatus()) > 0) {
			getView().findViewById(ViewIds.order_my_order_pay_type_layout).setVisibility(View.VISIBLE);
			((TextView) getView().findViewById(ViewIds.order_my_order_pay_type_text)).setText(orderDetail
					.getPayModeName());
		}
		((TextView) getView().findViewById(ViewIds.order_my_order_order_time_text)).setText(orderDetail
				.getCreateTime());
		((TextView) getView().findViewById(ViewIds.order_my_order_order_no_text)).setText(orderDetail
				.getOrderId());
		((TextView) getView().findViewById(ViewIds.order_my_order_contact_person_text))
				.setText(orderDetail.getContacts());
		((TextView) getView().findViewById(ViewIds.order_my_order_contact_phone_text))
				.setText(orderDetail.getTelephone());
		((TextView) getView().findViewById(ViewIds.order_my_order_address_text)).setText(orderDetail
				.getDeliveryAddress());
		((TextView) getView().findViewById(ViewIds.order_my_order_remark_text)).setText(orderDetail
				.getComment());

		// 按订单状态显示操作按钮
		if ("0".equals(orderDetail.getStatus())) {
			// Status "0" offers cancel and pay: that row is shown and both of its buttons are
			// wired, and confirming cancel goes through cancelOrder.
			getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
					.setVisibility(View.GONE);
			getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(
					View.VISIBLE);

			// 监听取消订单
			getView().findViewById(ViewIds.order_my_order_cancel_order_button).setOnClickListener(this);
			// 监听支付
			getView().findViewById(ViewIds.order_my_order_payment_button).setOnClickListener(this);
		}
		else if ("1".equals(orderDetail.getStatus())) {

			// Statuses "1" and "2" use identical rules. A pending cancel request or an allowed
			// refund hides both rows. Otherwise, payMode "0" shows the refund row with the receipt
			// button hidden, and any other payMode shows the cancel row with the pay button
			// hidden.
			if ("1".equals(orderDetail.getAskCancel()) || "1".equals(orderDetail.getAllowRefund())) {
				getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout)
						.setVisibility(View.GONE);
				getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
						.setVisibility(View.GONE);
			}
			else {
				if ("0".equals(orderDetail.getPayMode())) {
					getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(
							View.GONE);
					getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
							.setVisibility(View.VISIBLE);
					// In this branch the refund button keeps whatever label the layout or an
					// earlier status "3" bind gave it; confirming it calls refundOrder.
					getView().findViewById(ViewIds.order_my_order_refund_button)
							.setOnClickListener(this);

					getView().findViewById(ViewIds.order_my_order_commit_button).setVisibility(View.GONE);
				}
				else {
					getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(
							View.VISIBLE);
					getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
							.setVisibility(View.GONE);

					// This cancel button goes to cancelOrder, which for a payMode other than "0"
					// sends a refund rather than a cancel.
					getView().findViewById(ViewIds.order_my_order_cancel_order_button)
							.setOnClickListener(this);
					getView().findViewById(ViewIds.order_my_order_payment_button).setVisibility(View.GONE);
				}
			}
		}
		else if ("2".equals(orderDetail.getStatus())) {

			// Same decision as for status "1".
			if ("1".equals(orderDetail.getAskCancel()) || "1".equals(orderDetail.getAllowRefund())) {
				getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout)
						.setVisibility(View.GONE);
				getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
						.setVisibility(View.GONE);
			}
			else {
				if ("0".equals(orderDetail.getPayMode())) {
					getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(
							View.GONE);
					getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
							.setVisibility(View.VISIBLE);
					getView().findViewById(ViewIds.order_my_order_refund_button)
							.setOnClickListener(this);

					getView().findViewById(ViewIds.order_my_order_commit_button).setVisibility(View.GONE);
				}
				else {
					getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(
							View.VISIBLE);
					getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
							.setVisibility(View.GONE);

					getView().findViewById(ViewIds.order_my_order_cancel_order_button)
							.setOnClickListener(this);
					getView().findViewById(ViewIds.order_my_order_payment_button).setVisibility(View.GONE);
				}
			}
		}
		else if ("3".equals(orderDetail.getStatus())) {

			// For status "3", only a pending cancel request hides both rows. allowRefund does not
			// hide them here; it decides whether the refund button stays.
			if ("1".equals(orderDetail.getAskCancel())) {
				getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout)
						.setVisibility(View.GONE);
				getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
						.setVisibility(View.GONE);
			}
			else {
				getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(
						View.GONE);
				getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout)
						.setVisibility(View.VISIBLE);

				// With allowRefund "1", only confirm receipt is offered.
				if ("1".equals(orderDetail.getAllowRefund())) {
					getView().findViewById(ViewIds.order_my_order_commit_button)
							.setOnClickListener(this);
					getView().findViewById(ViewIds.order_my_order_refund_button).setVisibility(View.GONE);
				}
				else {
					getView().findViewById(ViewIds.order_my_order_commit_button)
							.setOnClickListener(this);

					// The label depends on payMode: "0" reads "apply for refund" and any other
					// value reads "cancel order". Both call refundOrder through
					// RefundClickListener, and onClick copies this label into the dialog prompt.
					if ("0".equals(orderDetail.getPayMode())) {
						Button refundButton = (Button) getView().findViewById(
								ViewIds.order_my_order_refund_button);
						refundButton.setText("申请退款");
						refundButton.setOnClickListener(this);
					}
					else {
						Button refundButton = (Button) getView().findViewById(
								ViewIds.order_my_order_refund_button);
						refundButton.setText("取消订单");
						refundButton.setOnClickListener(this);
					}
				}
			}
		}
		else {
			// Any other status, including null, offers no actions, because every equals test above
			// fails for those values.
			getView().findViewById(ViewIds.order_my_order_cancel_and_pay_buttons_layout).setVisibility(
					View.GONE);
			getView().findViewById(ViewIds.order_my_order_refund_and_commit_buttons_layout).setVisibility(
					View.GONE);
		}
	}

	/**
	 * 加载订单信息
	 */
	private void loadOrderDetail() {
		// Queries by the orderId argument, not orderDetail, so this works before the first reply.
		// REQUEST_CODE_20 makes OrderDetailResponseHandler pass the reply to
		// onOrderDetailReceived.
		QueryOrderDetailParam orderDetailParam = new QueryOrderDetailParam();
		orderDetailParam.setOrderId(getArguments().getString("orderId"));

		new RequestSender().sendRequest(getActivity(), RequestSender.REQUEST_CODE_20,
				"/order/queryOrder", new OrderDetailResponseHandler(this), new SysEntityParam<>(
						orderDetailParam));
	}

	/**
	 * 执行取消订单
	 */
	final void cancelOrder() {
		// payMode "0" sends a plain cancel with REQUEST_CODE_24. Any other pay mode, including
		// null, is handled as a refund. Both replies end in onOrderStateChanged.
		if ("0".equals(orderDetail.getPayMode())) {
			CancelOrderParam cancelOrderParam = new CancelOrderParam();
			cancelOrderParam.setOrderId(getArguments().getString("orderId"));

			new RequestSender().sendRequest(getActivity(), RequestSender.REQUEST_CODE_24,
					"/order/user/cancel", new OrderDetailResponseHandler(this), new SysEntityParam<>(
							cancelOrderParam));
		}
		else {
			refundOrder();
		}
	}

	/**
	 * 执行退款
	 */
	final void refundOrder() {
		// Uses orderDetail's id, so a loaded order is required. REQUEST_CODE_27 routes the reply
		// to onOrderStateChanged.
		RefundParam param = new RefundParam();
		param.setOrderId(orderDetail.getOrderId());

		new RequestSender().sendRequest(getActivity(), RequestSender.REQUEST_CODE_27,
				"/order/user/refund", new OrderDetailResponseHandler(this), new SysEntityParam<>(param));
	}

	/**
	 * Sends the close request for the loaded order after receipt is confirmed. REQUEST_CODE_28
	 * routes the reply to onOrderStateChanged.
	 */
	final void closeOrder() {
		CloseOrderParam param = new CloseOrderParam();
		param.setOrderId(orderDetail.getOrderId());

		new RequestSender().sendRequest(getActivity(), RequestSender.REQUEST_CODE_28,
				"/order/user/close", new OrderDetailResponseHandler(this), new SysEntityParam<>(param));
	}

	/**
	 * 收到订单信息后的回调
	 * 
	 * @param response JSON格式的响应数据
	 */
	final void onOrderDetailReceived(String response) {
		// Replaces the held order on every reply, so bindOrderDetail renders the latest state.
		orderDetail = JsonVoParser.getJsonObject(response, OrderDetailVo_V2.class);
		bindOrderDetail();
	}

	/**
	 * 订单状态更改后的回调
	 */
	final void onOrderStateChanged() {
		// 通知订单状态已更改
		SWApplication.getInstance().valueObservable.publish("orderStateChanged");

		// 重新加载
		getView().findViewById(ViewIds.order_my_order_detail_info_layout).setVisibility(View.GONE);
		// Observers hear "orderStateChanged" before the reload, and the info block stays hidden
		// until the new detail is bound.
		loadOrderDetail();
	}

	/**
	 * 开始支付
	 * 
	 * @param response JSON格式的响应数据
	 */
	final void startPayment(String response) {
		// Parses the payment order whose messageFlow and orderId are passed to the pay activity.
		PaySecondOrderVo order = JsonVoParser.getJsonObject(response, PaySecondOrderVo.class);

		try {
			// The activity class is looked up by name at run time. If it is missing, the exception
			// is only printed and no payment starts.
			Intent intent = new Intent(getActivity(), Class
					.forName("com.brateria.icomm.mine.order.pay.activity.ICommUnionPayActivity"));

			intent.putExtra("messageFlow", order.getMessageFlow());
			intent.putExtra("orderId", order.getOrderId());

			// 4097 + 2 is 4099, the code that onActivityResult checks before refreshing after
			// payment.
			startActivityForResult(intent, 4097 + 2);
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}

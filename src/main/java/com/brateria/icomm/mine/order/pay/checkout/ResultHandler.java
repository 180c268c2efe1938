/*
 * Receives the AmountInfo that AmountCalcThread posts with what 0 and writes it into the pay
 * fragment's views. The amount after discounts goes through PriceFormatter. The total discount
 * goes through formatCurrency followed by " 元". Each discount row, found by its id tag, shows its
 * own amount with a minus sign, or is blanked when the entry is not selected. Messages run on the
 * looper the handler was created on, which keeps view updates off the calculation thread.
 */
package com.brateria.icomm.mine.order.pay.checkout;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brateria.android.java.toolkit.SWCurrencyUtil;
import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.icomm.common.format.PriceFormatter;
import com.brateria.icomm.mine.order.pay.discount.AmountInfo;
import com.brateria.icomm.mine.order.pay.view.DiscountItemView;

import java.lang.ref.WeakReference;

class ResultHandler extends Handler {

	/**
	 * A weak reference lets a pending message outlive a destroyed fragment without keeping it in
	 * memory. Once it is cleared, messages are ignored.
	 */
	private WeakReference<OrderPayFragment> fragmentRef;

	public ResultHandler(OrderPayFragment fragment) {
		fragmentRef = new WeakReference<OrderPayFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message, or a missing fragment, is dropped without effect. The instanceof test
		// already rejects a null obj.
		if (msg.what == 0 && fragmentRef != null && fragmentRef.get() != null
				&& msg.obj != null && msg.obj instanceof AmountInfo) {
			AmountInfo total = (AmountInfo) msg.obj;
			// The real amount passes through doubleValue, so a total of 45 becomes "45.0" before
			// formatting.
			fragmentRef.get().realAmountText
					.setText(PriceFormatter.formatPrice(String.valueOf(total
							.getTotal().doubleValue())));

			fragmentRef.get().discountAmountText.setText(SWCurrencyUtil
					.formatCurrency(String
							.valueOf(total.getDiscount().doubleValue()))
					+ " 元");
			if (total.getDiscounts() != null && total.getDiscounts().size() > 0) {
				// 更新每个优惠项的优惠金额
				for (int i = 0; i < total.getDiscounts().size(); i++) {
					// Names hold discount ids, which match the tags of the rows built in
					// setupMerchantPayment.
					View discountView = fragmentRef.get().getView()
							.findViewWithTag(total.getDiscounts().get(i).getName());
					if (discountView != null
							&& discountView instanceof DiscountItemView) {
						DiscountItemView discountItem = (DiscountItemView) discountView;
						// Only a selected entry with an amount shows a value. For example, a
						// selected amount of 5 becomes formatPrice("-5.0").
						if (total.getDiscounts().get(i).getAmount() != null
								&& !SWVerificationUtil
										.isEmpty(total
												.getDiscounts()
												.get(i).getAmount()
												.doubleValue()
												+ "")
								&& total.getDiscounts().get(i).isSelected()) {
							discountItem
									.getDiscountAmountText()
									.setText(
											PriceFormatter
													.formatPrice(String
															.valueOf("-"
																	+ total.getDiscounts().get(i).getAmount()
																			.doubleValue())));
						} else {
							// Clears the text of unselected entries, so a row unchecked by a
							// smaller amount no longer shows its old reduction.
							discountItem.getDiscountAmountText().setText("");
						}
					}
				}
			}
		}
	}
}

/*
 * Works out the discounts for the order pay screen on a background thread and posts the result
 * back to a handler. run walks the discount list of the fragment's orderInfo and builds one
 * DiscountItem per entry. For each checked entry, it computes a reduction from the entered amount
 * through DiscountCalculator and adds it to a running total. It then sends an AmountInfo holding
 * the amount after discounts, the total discount and the per-entry list as a message with what 0.
 */
package com.brateria.icomm.mine.order.pay.checkout;

import android.os.Handler;
import android.os.Message;

import com.brateria.icomm.mine.order.pay.data.vo.OrderDiscountVo;
import com.brateria.icomm.mine.order.pay.discount.AmountInfo;
import com.brateria.icomm.mine.order.pay.discount.DiscountCalculator;
import com.brateria.icomm.mine.order.pay.discount.DiscountItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠计算线程
 */
class AmountCalcThread extends Thread {

	final OrderPayFragment fragment;

	private Handler handler;

	private String amount;

	public AmountCalcThread(OrderPayFragment fragment, String amount,
			Handler handler) {
		super();
		this.fragment = fragment;
		this.amount = amount;
		this.handler = handler;
	}

	@Override
	public void run() {
		AmountInfo amountInfo = new AmountInfo();
		// Starts at zero, so when no entry is checked the real amount equals the entered amount.
		BigDecimal total = new BigDecimal(0);
		// 订单金额
		BigDecimal orderAmount = new BigDecimal(amount);
		List<DiscountItem> discountList = new ArrayList<DiscountItem>();
		// The loop needs orderInfo, its value and its discount list to be non-null;
		// recalculateDiscounts is only reached when the list has entries.
		for (int i = 0; i < fragment.orderInfo.getValue().getDiscountList()
				.size(); i++) {
			OrderDiscountVo orderDiscountVo = fragment.orderInfo
					.getValue().getDiscountList().get(i);
			DiscountItem discountItem = new DiscountItem();
			// The discount id goes in as the name because ResultHandler uses it as the view tag to
			// find the matching row.
			discountItem.setName(orderDiscountVo.getDiscountId());
			if (orderDiscountVo.isChecked()) {
				discountItem.setSelected(true);// 根据check过的选项进行优惠计算
				// Type "0" derives the amount from value1 alone, while type "1" passes both value1
				// and value2. A checked entry of any other type is marked selected but gets no
				// amount and adds nothing to the total.
				if ("0".equals(orderDiscountVo.getType())) {
					BigDecimal discountAmount = DiscountCalculator
							.calculateDiscountAmount(orderAmount,
									orderDiscountVo.getValue1());
					discountItem.setAmount(discountAmount);
					total = total.add(discountAmount);
				} else if ("1".equals(orderDiscountVo.getType())) {
					BigDecimal reducedAmount = DiscountCalculator
							.calculateReduction(orderAmount,
									orderDiscountVo.getValue1(),
									orderDiscountVo.getValue2());
					discountItem.setAmount(reducedAmount);
					total = total.add(reducedAmount);
				}
			} else {
				discountItem.setSelected(false);
			}
			discountList.add(discountItem);
		}
		// 总金额为输入值减去可以享受优惠的总面值
		BigDecimal realAmount = orderAmount.subtract(total);
		// With a null handler the calculation still runs, but its result is dropped.
		if (handler != null) {
			// Message.obtain takes a message from the shared pool instead of allocating one.
			Message msg = Message.obtain();
			msg.what = 0;
			amountInfo.setTotal(realAmount);
			amountInfo.setDiscount(total);
			amountInfo.setDiscounts(discountList);
			msg.obj = amountInfo;
			handler.sendMessage(msg);
		}
	}

}

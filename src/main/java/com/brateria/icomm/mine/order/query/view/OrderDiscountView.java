/*
 * Builds one row showing a discount on an order: it inflates the discount-info layout into itself
 * and fills the name with the discount's name and the amount with "-￥" plus getValue4Name().
 * GiftCardView uses the same layout and view IDs, so changing that layout affects both rows.
 */
package com.brateria.icomm.mine.order.query.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.mine.order.query.data.vo.OrderDiscountVo;

/**
 * 描述：订单优惠信息展示视图
 *
 */
public class OrderDiscountView extends RelativeLayout {

    public OrderDiscountView(Context context, OrderDiscountVo discount) {
        super(context);
        bind(discount);
    }

    /**
     * Runs once from the constructor; the text is set only here, so the row does not change if the
     * discount object is changed later.
     */
    private void bind(OrderDiscountVo discount) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutResources.order_view_discount_info, this);

        TextView nameView = (TextView) findViewById(ViewIds.order_discount_name_text);
        nameView.setText(discount.getName());

        TextView amtView = (TextView) findViewById(ViewIds.order_discount_amt_text);
        amtView.setText("-\uffe5"+discount.getValue4Name());

    }

}

/*
 * Builds one row showing a gift card's use on an order. It inflates the same discount-info layout
 * as OrderDiscountView into itself, then fills the name text with the batch name and the amount
 * text with "-￥" plus giftcardAmtName, so gift cards look like a discount line.
 */
package com.brateria.icomm.mine.order.query.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.mine.order.query.data.vo.GiftCardVo;

/**
 * 描述：订单礼品卡信息展示视图
 *
 */
public class GiftCardView extends RelativeLayout {

    public GiftCardView(Context context, GiftCardVo giftCard) {
        super(context);
        bind(giftCard);
    }

    /**
     * Inflating with this as root attaches the layout to this view, so findViewById then finds its
     * text views; giftCard must not be null.
     */
    private void bind(GiftCardVo giftCard) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutResources.order_view_discount_info, this);

        TextView nameView = (TextView) findViewById(ViewIds.order_discount_name_text);
        nameView.setText(giftCard.getBatchName());

        TextView amtView = (TextView) findViewById(ViewIds.order_discount_amt_text);
        amtView.setText("-\uffe5"+giftCard.getGiftcardAmtName());

    }

}

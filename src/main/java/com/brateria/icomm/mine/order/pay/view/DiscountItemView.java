/*
 * Row view for one OrderDiscountVo. The constructor stores the info, inflates the check-box layout
 * into this RelativeLayout, and then looks up the check box and the two text views. When the info
 * is present, both the row and its check box are tagged with the discount id, so a click handler
 * can identify the discount by tag. A click anywhere on the row is forwarded to the check box. The
 * name and amount texts are not filled here; they are reached through the getters.
 */
package com.brateria.icomm.mine.order.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.mine.order.pay.data.vo.OrderDiscountVo;

/**
 * 优惠项视图类
 * 
 */
public class DiscountItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * 是否选中优惠
     */
    private CheckBox checkBox;
    /**
     * 优惠指标名称文本框
     */
    private TextView discountNameText;
    /**
     * 优惠指标额文本框
     */
    private TextView discountAmountText;
    /**
     * 订单优惠信息
     */
    private OrderDiscountVo discountInfo;

    public DiscountItemView(Context context, OrderDiscountVo orderDiscountInfo) {
        super(context);
        discountInfo = orderDiscountInfo;
        // inflateLayout has to run before initViews, because findViewById finds the children only
        // after they have been inflated.
        inflateLayout();
        initViews();
    }

    /**
     * 加载布局
     */
    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this layout.
        inflater.inflate(
                LayoutResources.order_view_discount_info_check_box, this);
    }

    /**
     * 初始化
     */
    private void initViews() {
        checkBox = (CheckBox) findViewById(ViewIds.order_view_discount_choice_check_box);
        discountNameText = (TextView) findViewById(ViewIds.order_view_discouont_name_text);
        discountAmountText = (TextView) findViewById(ViewIds.order_view_discount_amount_text);
        // With null info the tags stay unset, but the row still forwards its clicks.
        if (discountInfo != null) {
            setTag(discountInfo.getDiscountId());
            checkBox.setTag(discountInfo.getDiscountId());
        }
        setOnClickListener(this);
    }

    /**
     * @return 是否选中
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * @return 返回discountNameText
     */
    public TextView getDiscountNameText() {
        return discountNameText;
    }

    /**
     * @return 返回discountAmountText
     */
    public TextView getDiscountAmountText() {
        return discountAmountText;
    }

    /**
     * @return 返回discountInfo
     */
    public OrderDiscountVo getOrderDiscountInfo() {
        return discountInfo;
    }

    @Override
    public void onClick(View v) {
        // performClick toggles the check box and runs any listener on it, so a tap on the row acts
        // the same as a tap on the box.
        checkBox.performClick();
    }
}

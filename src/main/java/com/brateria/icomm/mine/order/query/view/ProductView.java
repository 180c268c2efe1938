/*
 * Builds one row for a product in an order. It inflates the product-info layout into itself and
 * fills three text views: the name, "x" plus the quantity, and "￥" plus salePriceName. For
 * example, name "Tea", num "2" and salePriceName "9.90" show as "Tea", "x2" and "￥9.90".
 */
package com.brateria.icomm.mine.order.query.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.mine.order.query.data.vo.ProductVo;

/**
 * 描述：订单商品信息展示视图
 *
 */
public class ProductView extends RelativeLayout {

    public ProductView(Context context, ProductVo product) {
        super(context);
        bind(product);
    }

    /**
     * Must run after super(context) so getContext() is ready; a null product throws on the first
     * getter.
     */
    private void bind(ProductVo product) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutResources.order_view_product_info, this);

        TextView nameView = (TextView) findViewById(ViewIds.order_product_name_text);
        nameView.setText(product.getName());

        TextView numView = (TextView) findViewById(ViewIds.order_product_num_text);
        numView.setText("x"+product.getNum());

        TextView amtView = (TextView) findViewById(ViewIds.order_product_amount_text);
        amtView.setText("\uffe5"+product.getSalePriceName());

    }

}

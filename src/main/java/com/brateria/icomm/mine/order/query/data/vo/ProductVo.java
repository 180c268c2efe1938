/*
 * Holds one product line of an order as plain strings: ID, name, three prices, an image path pair
 * and the bought quantity. Each price comes in three variants (plain, Yuan and Name). ProductView
 * reads only name, num and salePriceName, so the others are carried but not shown by the views
 * here. No value is parsed or checked in this class.
 */
package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 描述：商品实体类
 *
 */
public class ProductVo extends SysResVo{

    private String productId;//商品编号
    private String name;//商品名称
    /**
     * Market price triple; the three fields are set separately, so nothing here keeps them in
     * step.
     */
    private String marketPrice;//市场价 F
    private String marketPriceYuan;//市场价 v
    private String marketPriceName;//市场价 n
    /**
     * Sale price triple; salePriceName is the one ProductView prints after "￥", for example a
     * value "12.50" shows as "￥12.50".
     */
    private String salePrice;//商城销售价 F
    private String salePriceYuan;//商城销售价 v
    private String salePriceName;//商城销售价 n
    /**
     * Settlement price triple, not read by any of the views shown here.
     */
    private String settlePrice;//商家结算价格 F
    private String settlePriceYuan;//商家结算价格 v
    private String settlePriceName;//商家结算价格 n
    private String imagePath;//图片路径
    private String imagePathName;//图片路径名称
    /**
     * Quantity is a string; ProductView shows it as "x" plus the value, so "3" becomes "x3" and a
     * null becomes "xnull".
     */
    private String num;//购买数量


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMarketPriceYuan() {
        return marketPriceYuan;
    }

    public void setMarketPriceYuan(String marketPriceYuan) {
        this.marketPriceYuan = marketPriceYuan;
    }

    public String getMarketPriceName() {
        return marketPriceName;
    }

    public void setMarketPriceName(String marketPriceName) {
        this.marketPriceName = marketPriceName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSalePriceYuan() {
        return salePriceYuan;
    }

    public void setSalePriceYuan(String salePriceYuan) {
        this.salePriceYuan = salePriceYuan;
    }

    public String getSalePriceName() {
        return salePriceName;
    }

    public void setSalePriceName(String salePriceName) {
        this.salePriceName = salePriceName;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getSettlePriceYuan() {
        return settlePriceYuan;
    }

    public void setSettlePriceYuan(String settlePriceYuan) {
        this.settlePriceYuan = settlePriceYuan;
    }

    public String getSettlePriceName() {
        return settlePriceName;
    }

    public void setSettlePriceName(String settlePriceName) {
        this.settlePriceName = settlePriceName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePathName() {
        return imagePathName;
    }

    public void setImagePathName(String imagePathName) {
        this.imagePathName = imagePathName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

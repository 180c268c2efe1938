package com.brateria.icomm.mine.order.pay.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

import java.util.List;

/**
 * 订单信息VO
 * 
 */
public class OrderInfoVo extends SysResVo {
    /**
     * 类别
     */
    private String type;
    /**
     * 商家名称
     */
    private String name;
    /**
     * 商家id
     */
    private String shopId;
    /**
     * 物业公司名称
     */
    private String propertyName;
    /**
     * 项目id
     */
    private String feeId;
    /**
     * 金额(元)
     */
    private String amountYuan;
    /**
     * 年月份
     */
    private String year;
    /**
     * 用户号
     */
    private String userno;
    /**
     * 缴费金额(元)
     */
    private String payAmt;
    /**
     * 文件id
     */
    private String fileId;
    /**
     * 优惠信息 {@link OrderDiscountVo}
     */
    private List<OrderDiscountVo> discountList;

    /**
     * @return 返回type
     */
    public String getType() {
        // Every field, amounts included, is kept as a string. Callers must parse them, and the
        // format depends on whoever fills them.
        return type;
    }

    /**
     * @param type
     *            设置type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return 返回name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            设置name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return 返回shopId
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * @param shopId
     *            设置shopId
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * @return 返回propertyName
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * @param propertyName
     *            设置propertyName
     */
    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * @return 返回feeId
     */
    public String getFeeId() {
        return feeId;
    }

    /**
     * @param feeId
     *            设置feeId
     */
    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    /**
     * @return 返回amountYuan
     */
    public String getAmountYuan() {
        return amountYuan;
    }

    /**
     * @param amountYuan
     *            设置amountYuan
     */
    public void setAmountYuan(String amountYuan) {
        this.amountYuan = amountYuan;
    }

    /**
     * @return 返回year
     */
    public String getYear() {
        return year;
    }

    /**
     * @param year
     *            设置year
     */
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * @return 返回userno
     */
    public String getUserno() {
        return userno;
    }

    /**
     * @param userno
     *            设置userno
     */
    public void setUserno(String userno) {
        this.userno = userno;
    }

    /**
     * @return 返回payAmt
     */
    public String getPayAmt() {
        return payAmt;
    }

    /**
     * @param payAmt
     *            设置payAmt
     */
    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    /**
     * @return 返回fileId
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * @param fileId
     *            设置fileId
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * @return 返回discountList
     */
    public List<OrderDiscountVo> getDiscountList() {
        // Returns the stored list itself, not a copy. A caller's changes show here, and the result
        // is null if the list was never set.
        return discountList;
    }

    /**
     * @param discountList
     *            设置discountList
     */
    public void setDiscountList(List<OrderDiscountVo> discountList) {
        // Keeps the given reference, so later changes to the caller's list show through.
        this.discountList = discountList;
    }

}

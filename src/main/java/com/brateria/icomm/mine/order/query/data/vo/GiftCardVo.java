/*
 * Holds one gift card entry for an order as plain strings: its ID, batch name and amount.
 * GiftCardView shows the batch name and the giftcardAmtName value after a "-￥" prefix, so it reads
 * only that one of the three amount fields.
 */
package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 描述：礼品卡消费或赠送信息
 *
 */
public class GiftCardVo extends SysResVo{

    private String giftcardId;//ID
    private String batchName;//批次名称
    /**
     * Amount is kept in three string forms; none are parsed or checked here, so keeping them
     * consistent is up to whoever fills this object.
     */
    private String giftcardAmt;//礼品卡金额
    private String giftcardAmtYuan;//礼品卡金额v
    private String giftcardAmtName;//礼品卡金额n

    public String getGiftcardId() {
        return giftcardId;
    }

    public void setGiftcardId(String giftcardId) {
        this.giftcardId = giftcardId;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getGiftcardAmt() {
        return giftcardAmt;
    }

    public void setGiftcardAmt(String giftcardAmt) {
        this.giftcardAmt = giftcardAmt;
    }

    public String getGiftcardAmtYuan() {
        return giftcardAmtYuan;
    }

    public void setGiftcardAmtYuan(String giftcardAmtYuan) {
        this.giftcardAmtYuan = giftcardAmtYuan;
    }

    public String getGiftcardAmtName() {
        return giftcardAmtName;
    }

    public void setGiftcardAmtName(String giftcardAmtName) {
        this.giftcardAmtName = giftcardAmtName;
    }
}

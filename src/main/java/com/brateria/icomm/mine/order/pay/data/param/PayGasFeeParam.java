package com.brateria.icomm.mine.order.pay.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 缴纳燃气费请求参数类
 * 
 */
public class PayGasFeeParam extends SysReqParam {

    private String payMode;

    /**
     * 文件id
     */
    private String fileId;

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

}

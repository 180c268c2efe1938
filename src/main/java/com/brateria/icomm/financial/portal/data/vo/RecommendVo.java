package com.brateria.icomm.financial.portal.data.vo;

/**
 * 推荐产品：dataType "0" 理财（预期年化收益率 profitStartYuan-profitEndYuan），"1" 贷款（贷款利率 profitEndYuan）
 */
public class RecommendVo {
    private String productId;
    private String productName;
    private String dataType;
    private String profitStartYuan;
    private String profitEndYuan;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getProfitStartYuan() {
        return profitStartYuan;
    }

    public String getProfitEndYuan() {
        return profitEndYuan;
    }
}

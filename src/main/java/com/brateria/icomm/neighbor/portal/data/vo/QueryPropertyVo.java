package com.brateria.icomm.neighbor.portal.data.vo;

import com.brateria.icomm.common.data.vo.SysResPageVo;

import java.util.List;

public class QueryPropertyVo extends SysResPageVo {

    private List<PropertyInfoVo> records;

    public List<PropertyInfoVo> getRecords() {
        return records;
    }
}

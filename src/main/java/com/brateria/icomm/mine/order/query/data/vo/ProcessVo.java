package com.brateria.icomm.mine.order.query.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 描述：订单流程（跟踪）节点
 *
 */
public class ProcessVo extends SysResVo {

    private String processId;//流程编号，按其升序排列
    private String status;//流程状态码
    private String statusName;//流程状态名称
    private String time;//时间

    public String getProcessId() {
        return processId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTime() {
        return time;
    }
}

package com.brateria.icomm.neighbor.portal.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 小区最新活动
 */
public class QueryTopicListVo extends SysResVo {
    private String topicId;
    private String activityName;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String coverImagePath;

    public String getTopicId() {
        return topicId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }
}

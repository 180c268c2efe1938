package com.brateria.icomm.neighbor.portal.data.vo;

/**
 * 小区公告
 */
public class NoticeVo {
    private String noticeId;
    /** 1 置顶 */
    private int stickyFlag;
    private String title;
    private String createTime;

    public String getNoticeId() {
        return noticeId;
    }

    public int getStickyFlag() {
        return stickyFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}

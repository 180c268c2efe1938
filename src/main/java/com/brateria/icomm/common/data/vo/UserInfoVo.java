package com.brateria.icomm.common.data.vo;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserInfoVo extends SysResVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long userId;
    private String accessToken;
    private String mobile;
    private String avatarPath;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}

/*
 * Base request parameter holding a token id and a user id.
 */
package com.brateria.icomm.common.data.param;

import com.brateria.icomm.common.config.BuildSettings;

public class SysReqParam {
    private String tokenID;

    private Long userId;

    public String getTokenID() {
        // Each call advances the shared BuildSettings.tokenId counter: if it is 5, it becomes 6,
        // and "6" is stored and returned.
        long id = BuildSettings.tokenId++;
        tokenID = ++id + "";
        return tokenID;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }
}

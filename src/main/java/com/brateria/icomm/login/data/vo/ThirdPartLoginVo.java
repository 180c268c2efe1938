/*
 * Extends the shared user info value object with one extra string, the third-party account id,
 * read and written through a getter and setter.
 */
package com.brateria.icomm.login.data.vo;

import com.brateria.icomm.common.data.vo.UserInfoVo;

public class ThirdPartLoginVo extends UserInfoVo{
	private static final long serialVersionUID = 5522628421259321138L;

	private String thirdUid;	// 三方帐号id

	public String getThirdUid() {
		return thirdUid;
	}

	public void setThirdUid(String thirdUid) {
		this.thirdUid = thirdUid;
	}
}

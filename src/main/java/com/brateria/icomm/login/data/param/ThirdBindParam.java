/*
 * Mutable parameter object that adds two strings to the inherited login parameters: a channel and
 * a third-party account id.
 */
package com.brateria.icomm.login.data.param;

public class ThirdBindParam extends LoginParam{
	private String channel;//渠道
	private String thirdUid;//三方帐号id

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getThirdUid() {
		return thirdUid;
	}

	public void setThirdUid(String thirdUid) {
		this.thirdUid = thirdUid;
	}
}

package com.brateria.icomm.checkversion.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 版本检测参数：已安装APK的MD5
 */
public class CheckVersionParam extends SysReqParam {
	private String md5;

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}

package com.brateria.icomm.checkversion.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

/**
 * 版本检测结果
 */
public class CheckVersionVo extends SysResVo {
	/** 是否有新版本："0"或空为无 */
	private String update;
	/** "0" 可选更新，"1" 强制更新 */
	private String isOptional;
	/** 新版本号 */
	private String version;
	/** 安装包大小(M) */
	private String size;
	/** 更新描述 */
	private String description;
	/** 安装包下载地址 */
	private String url;
	/** 安装包MD5 */
	private String md5;
	/** "0" 有增量包 */
	private String hasIncPkg;
	/** 增量包下载地址 */
	private String incUrl;
	/** 增量包MD5 */
	private String incMd5;
	/** 增量包大小(M) */
	private String incSize;

	public String getUpdate() {
		return update;
	}

	public String getIsOptional() {
		return isOptional;
	}

	public String getVersion() {
		return version;
	}

	public String getSize() {
		return size;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getMd5() {
		return md5;
	}

	public String getHasIncPkg() {
		return hasIncPkg;
	}

	public String getIncUrl() {
		return incUrl;
	}

	public String getIncMd5() {
		return incMd5;
	}

	public String getIncSize() {
		return incSize;
	}
}

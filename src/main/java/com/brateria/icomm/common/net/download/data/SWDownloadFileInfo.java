package com.brateria.icomm.common.net.download.data;

/**
 * 下载文件信息
 */
public class SWDownloadFileInfo {
	/** 任务标识 */
	public int id;
	/** 下载地址 */
	public String url;
	/** 文件保存路径(完整路径) */
	public String fileCreatePath;
	/** 通知标题 */
	public String title;
	/** 通知图标 */
	public int icon;
	/** 安装方式：0 全量安装包，2 增量包(需合成) */
	public int installType;
	/** 下载文件的MD5 */
	public String md5;
	/** 版本号 */
	public String version;
	/** 合成后完整安装包的MD5(增量包时) */
	public String nativePackageMd5;

	public SWDownloadFileInfo(int id, String url, String path, String title, int icon, int installType, String md5, String version) {
		this.id = id;
		this.url = url;
		this.fileCreatePath = path;
		this.title = title;
		this.icon = icon;
		this.installType = installType;
		this.md5 = md5;
		this.version = version;
	}
}

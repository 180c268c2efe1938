package com.brateria.icomm.advert.view;

import android.view.View;
import android.widget.ImageView;

/**
 * <br>类功能描述:循环滚动view监听器
 */
public interface ImageCycleListener {

	/**
	 * <br>功能简述:图片点击时执行
	 */
	public void onItemClick(int position, View imageView);

	/**
	 * <br>功能简述:图片加载
	 * @param imageURL 图片地址
	 * @param imageView 图片容器
	 */
	public void loadImage(String imageURL, ImageView imageView,int postion);
}

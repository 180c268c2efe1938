/*
 * Renders a home-page weather card. Its background picture follows the hour of the day, and its
 * header shows an icon, the night and day temperatures, and the city. Each constructor inflates
 * the layout and renders with no data, which takes the hour from the device clock. setWeatherInfo
 * stores the data and renders again, which takes the hour from the data instead and also fills the
 * header. Icons are read from the app's assets.
 */
package com.brateria.icomm.homepage.portal.view.weather;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.sdk.weather.data.vo.WeatherInfoVo;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class HomePageWeatherInfoView extends LinearLayout {

	/**
	 * Null until setWeatherInfo is called; while null, the header icon and text are left as the
	 * layout defines them.
	 */
	private WeatherInfoVo weatherInfo;
	
	public HomePageWeatherInfoView(Context context) {
		super(context);
		initView();
	}

	public HomePageWeatherInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public HomePageWeatherInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void setWeatherInfo(WeatherInfoVo weatherInfo) {
		this.weatherInfo = weatherInfo;
		refreshContent();
	}

	private void initView() {
		LayoutInflater inflate = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflate.inflate(LayoutResources.homepage_view_weather_info, this);
		refreshContent();
	}
	
	private void refreshContent() {
		ImageView backgroudImg = (ImageView)findViewById(ViewIds.rt_homepage_info_weather_template_backgroud_img);
		if (this.weatherInfo == null) {
			// Hours map to four backgrounds: 6 to 9, 10 to 12, 13 to 17, and both 18 onward and 0
			// to 5 share the evening picture. For example, hour 12 picks temp_10_13 and hour 5
			// picks temp_18_6.
			int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			if (curHour >= 6 && curHour < 10) {
				backgroudImg.setImageResource(DrawableResources.temp_6_10);
			} else if (curHour >= 10 && curHour < 13) {
				backgroudImg.setImageResource(DrawableResources.temp_10_13);
			} else if (curHour >= 13 && curHour < 18) {
				backgroudImg.setImageResource(DrawableResources.temp_13_18);
			} else if (curHour >= 18 && curHour <= 24) {
				backgroudImg.setImageResource(DrawableResources.temp_18_6);
			} else if (curHour >= 0 && curHour < 6) {
				backgroudImg.setImageResource(DrawableResources.temp_18_6);
			}
		} else {
			// The data's hour is parsed only if it passes validateIsLongString; otherwise the
			// background stays as it was. A parsed value outside 0 to 24 matches no branch and
			// also leaves it unchanged.
			if (SWVerificationUtil.validateIsLongString(this.weatherInfo.getHH())) {
				int curHour = Integer.parseInt(this.weatherInfo.getHH());
				if (curHour >= 6 && curHour < 10) {
					backgroudImg.setImageResource(DrawableResources.temp_6_10);
				} else if (curHour >= 10 && curHour < 13) {
					backgroudImg.setImageResource(DrawableResources.temp_10_13);
				} else if (curHour >= 13 && curHour < 18) {
					backgroudImg.setImageResource(DrawableResources.temp_13_18);
				} else if (curHour >= 18 && curHour <= 24) {
					backgroudImg.setImageResource(DrawableResources.temp_18_6);
				} else if (curHour >= 0 && curHour < 6) {
					backgroudImg.setImageResource(DrawableResources.temp_18_6);
				}
			}
			
			ImageView typeImage = (ImageView)findViewById(ViewIds.rt_homepage_info_header_template_icon_img);
			TextView  textView  = (TextView)findViewById(ViewIds.rt_homepage_info_header_template_text);
			
			if (this.weatherInfo != null && 
					this.weatherInfo.getDETAILS() != null && this.weatherInfo.getDETAILS().size() > 0) {
				
				// Only the first DETAILS entry is used, and an empty day code falls back to the
				// night icon. For example, day code 01 becomes the asset image/weather/d01.png
				// once loadAsset adds its prefix.
				if (SWVerificationUtil.isEmpty(this.weatherInfo.getDETAILS().get(0).getDAYNO())) {
					typeImage.setImageDrawable(loadAsset(getContext(), "weather/n" + this.weatherInfo.getDETAILS().get(0).getNIGHTNO() + ".png"));
				} else {
					typeImage.setImageDrawable(loadAsset(getContext(), "weather/d" + this.weatherInfo.getDETAILS().get(0).getDAYNO() + ".png"));
				}
				
				// With night 12 and day 20 this shows 12/20℃, with the city name on a second line.
				textView.setText(
						this.weatherInfo.getDETAILS().get(0).getNIGHTTEMPER() + "/" +
						this.weatherInfo.getDETAILS().get(0).getDAYTEMPER() + "℃" +
						"\n" +
						this.weatherInfo.getCITYNAME()
						);
			}
		}
	}
	
	protected void onDetachedFromWindow() {
		// Only the data is dropped; the views keep what they last showed.
		this.weatherInfo = null;
		
		super.onDetachedFromWindow();
	}
	
	/**
	 * Returns null if the asset cannot be opened, and the image view then shows no icon.
	 */
	private Drawable loadAsset(Context context, String key) {
		Drawable dr = null;
		AssetManager manager = context.getAssets();
		try {
			InputStream is = manager.open("image/" + key);
			dr = Drawable.createFromStream(is, null);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return dr;
	}
	
}

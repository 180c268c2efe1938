/*
 * List adapter that draws recommended products as rows, each with a rotating background image, the
 * product name and a rate line. setRecommendations swaps in the data, getCount reads its size, and
 * getView reuses row views through a ViewHolder kept in each row's tag. Rows whose data type is
 * "1" show a single loan rate or a learn-more prompt. All other rows show an expected yearly
 * return, either as one value or as a start-end range.
 */
package com.brateria.icomm.financial.portal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.financial.portal.data.vo.RecommendVo;

import java.util.List;

/**
 * 热点推动的内容
 */
public class RecommendAdapter extends BaseAdapter {

    private Context context;
    private List<RecommendVo> recommendations;
    /**
     * Points to whichever row getView is filling; it is reassigned on every call, so it keeps no
     * per-row state between calls.
     */
    private ViewHolder holder;

    /**
     * 构造方法
     * <p>构造列表数据适配器对象</p>
     * @param context
     */
    public RecommendAdapter( Context context) {
        this.context = context;
    }

    /**
     * 设置数据对象集
     * @param recommendations
     */
    public void setRecommendations( List<RecommendVo> recommendations ) {
        this.recommendations = recommendations;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for any row before data is set.
        return recommendations == null ? 0 : recommendations.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout and caches its four views in a fresh holder; a reused row
        // gets its holder back from the tag instead.
        if( convertView == null ){
            convertView = LayoutInflater.from(context).inflate(LayoutResources.financial_list_view_prd_info_item, null);
            holder = new ViewHolder( this );
            holder.backgroundImg = (ImageView)convertView.findViewById(ViewIds.financial_list_view_prd_info_background_img);
            holder.nameText = (TextView)convertView.findViewById(ViewIds.financial_list_view_prd_info_name_text);
            holder.rateText = (TextView)convertView.findViewById(ViewIds.financial_list_view_prd_info_rate_text);
            holder.rateTypeText = (TextView)convertView.findViewById(ViewIds.financial_list_view_prd_info_rate_type_text);
            convertView.setTag( holder );
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        RecommendVo productVo = recommendations.get( position );
        // Cycles through eleven backgrounds by position: row 0 gets background 1, row 10 gets
        // background 11, and row 13 wraps to 13 % 11 = 2, which is background 3.
        switch ( position % 11) {
            case 0:
                holder.backgroundImg.setImageResource( DrawableResources.financial_item_background_1);
                break;
            case 1:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_2);
                break;
            case 2:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_3);
                break;
            case 3:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_4);
                break;
            case 4:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_5);
                break;
            case 5:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_6);
                break;
            case 6:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_7);
                break;
            case 7:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_8);
                break;
            case 8:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_9);
                break;
            case 9:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_10);
                break;
            case 10:
                holder.backgroundImg.setImageResource(DrawableResources.financial_item_background_11);
                break;
        }

        holder.nameText.setText( productVo.getProductName() );
        
        if ("1".equals(productVo.getDataType())) {
        	
        	// With no end rate the rate view is hidden and only the prompt text remains; otherwise
        	// the end rate gets a percent sign, so 4.35 shows as 4.35%.
        	if (SWVerificationUtil.isEmpty(productVo.getProfitEndYuan())) {
        		holder.rateText.setVisibility(View.GONE);
        		holder.rateTypeText.setText("了解更多");
			}else {
				holder.rateText.setVisibility(View.VISIBLE);
				holder.rateText.setText(productVo.getProfitEndYuan() + "%");
				holder.rateTypeText.setText("贷款利率");
			}
		}else {
			// Visibility is set back to visible because a reused row may have been hidden earlier
			// by the data type "1" branch.
			holder.rateText.setVisibility(View.VISIBLE);
			// Example: a start of 3.5 and an end of 4.2 show 3.5-4.2%, while an empty start shows
			// just 4.2%.
			if (SWVerificationUtil.isEmpty(productVo.getProfitStartYuan())) {
				holder.rateText.setText(productVo.getProfitEndYuan() + "%");
			}else {
				holder.rateText.setText(productVo.getProfitStartYuan()+"-"+ productVo.getProfitEndYuan() + "%");
			}
			holder.rateTypeText.setText("预期年化收益率");
		}
        
        return convertView;
    }
}

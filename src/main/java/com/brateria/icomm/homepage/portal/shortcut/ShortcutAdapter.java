package com.brateria.icomm.homepage.portal.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.advert.data.vo.AdvertVo;

import java.util.List;

public class ShortcutAdapter extends BaseAdapter {
    private ViewHolder holder;

    private Context context;

    private List<AdvertVo> adverts;

    private d_2 displayOptions;

    public ShortcutAdapter(Context context) {
        this.context = context;
        // 获取配置项
        displayOptions = new f_2()
                .a(DrawableResources.ui_default_shortcut_icon).c(
                        DrawableResources.ui_default_shortcut_icon).d(
                        DrawableResources.ui_default_shortcut_icon).a(true).b(true)
                .a();
    }


    public void setAdverts(List<AdvertVo> adverts) {
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        return adverts == null ? 0 : adverts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.homepage_list_view_shortcut_item, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView
                    .findViewById(ViewIds.homepage_list_view_shortcut_item_icon_img);
            holder.title = (TextView) convertView
                    .findViewById(ViewIds.homepage_list_view_shortcut_item_title_text);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final AdvertVo advert =adverts.get(position);

        holder.title.setText(advert.getTitle());
        g_2.a().a(advert.getImagePathName(), holder.icon, displayOptions);
        return convertView;
    }
}

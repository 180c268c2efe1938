/*
 * Binds a list of AdvertVo entries to shortcut rows with a title and an icon. Images load through
 * Universal Image Loader, cached in memory and on disk. The default shortcut icon shows while
 * loading, for an empty URI and on failure. setAdverts only swaps the list, so callers must call
 * notifyDataSetChanged to redraw.
 */
package com.brateria.icomm.homepage.portal.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.advert.data.vo.AdvertVo;

import java.util.List;

public class ShortcutAdapter extends BaseAdapter {
    /**
     * Scratch holder reassigned on every getView call, whether newly built or taken from a
     * recycled row's tag.
     */
    private ViewHolder holder;

    private Context context;

    private List<AdvertVo> adverts;

    private DisplayImageOptions displayOptions;

    public ShortcutAdapter(Context context) {
        this.context = context;
        // 获取配置项
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(DrawableResources.ui_default_shortcut_icon).showImageForEmptyUri(
                        DrawableResources.ui_default_shortcut_icon).showImageOnFail(
                        DrawableResources.ui_default_shortcut_icon).cacheInMemory(true).cacheOnDisk(true)
                .build();
    }


    public void setAdverts(List<AdvertVo> adverts) {
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return adverts == null ? 0 : adverts.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed, so listeners cannot look entries up through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with no parent, so the root layout params of the item layout are
            // not resolved against the list.
            convertView = LayoutInflater.from(context).inflate(LayoutResources.homepage_list_view_shortcut_item, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView
                    .findViewById(ViewIds.homepage_list_view_shortcut_item_icon_img);
            holder.title = (TextView) convertView
                    .findViewById(ViewIds.homepage_list_view_shortcut_item_title_text);
            // The holder is stored as the tag so recycled rows reuse their found views.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The list asks only for positions below getCount, so the index is within adverts.
        final AdvertVo advert =adverts.get(position);

        holder.title.setText(advert.getTitle());
        // The image is rebound for every call, which replaces any image left on a recycled row.
        ImageLoader.getInstance().displayImage(advert.getImagePathName(), holder.icon, displayOptions);
        return convertView;
    }
}

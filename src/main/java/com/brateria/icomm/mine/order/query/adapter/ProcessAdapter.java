/*
 * Shows an order's tracking steps as a vertical timeline. setProcesses sorts the given ProcessVo
 * list in place by numeric process id. getView then binds each step's status name and time, hides
 * the connector line above the first step and below the last, and picks a status icon from a fixed
 * table of status codes. Rows are inflated once, and their views are cached in a ProcessHolder
 * stored as the row's tag.
 */
package com.brateria.icomm.mine.order.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.mine.order.query.data.vo.ProcessVo;

import java.util.Collections;
import java.util.List;

/**
 * 订单流程跟踪列表适配器
 */
public class ProcessAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Held by reference and sorted in place by setProcesses, so the caller's own list is reordered
	 * too.
	 */
	private List<ProcessVo> processes;
	/**
	 * Reassigned on each getView call to the current row's holder.
	 */
	private ProcessHolder holder;

	public ProcessAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setProcesses(List<ProcessVo> processes) {
		this.processes = processes;
		// Sorting here makes positions in getView follow ascending process id; for example, ids
		// "3", "1" and "2" display as 1, 2, 3. Collections.sort is stable, so steps with equal ids
		// keep the order they were given in.
		Collections.sort(processes, new ProcessComparator<ProcessVo>(this));
	}

	@Override
	public int getCount() {
		return processes == null ? 0 : processes.size();
	}

	@Override
	public Object getItem(int position) {
		return processes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching, so the item layout's params apply; later
			// binds reuse the views found here through the tag.
			convertView = inflater.inflate(LayoutResources.order_list_view_track_item_info, parent, false);

			holder = new ProcessHolder(this);
			holder.iconImage = (ImageView) convertView.findViewById(ViewIds.order_process_icon_image_view);
			holder.lineAboveView = convertView.findViewById(ViewIds.order_process_line_above_view);
			holder.lineBelowView = convertView.findViewById(ViewIds.order_process_line_below_view);
			holder.statusNameText = (TextView) convertView
					.findViewById(ViewIds.order_process_status_name_text);
			holder.timeText = (TextView) convertView
					.findViewById(ViewIds.order_process_time_text);
			convertView.setTag(holder);
		} else {
			holder = (ProcessHolder) convertView.getTag();
		}

		ProcessVo processVo = processes.get(position);
		holder.statusNameText.setText(processVo.getStatusName());
		holder.timeText.setText(processVo.getTime());

		//判断对应上下views是否显示
		if (position == 0 && position == processes.size() - 1) {
			// A single step shows neither line. Position 0 hides the upper line and the last
			// position hides the lower one, so connectors appear only between neighbouring steps.
			// With three steps, row 0 shows only the lower line, row 1 shows both and row 2 only
			// the upper. Every branch sets both views, which resets recycled rows.
			holder.lineAboveView.setVisibility(View.GONE);
			holder.lineBelowView.setVisibility(View.GONE);
		} else if (position == 0 && position != processes.size() - 1) {
			holder.lineAboveView.setVisibility(View.GONE);
			holder.lineBelowView.setVisibility(View.VISIBLE);
		} else if (position != 0 && position == processes.size() - 1) {
			holder.lineAboveView.setVisibility(View.VISIBLE);
			holder.lineBelowView.setVisibility(View.GONE);
		} else {
			holder.lineAboveView.setVisibility(View.VISIBLE);
			holder.lineBelowView.setVisibility(View.VISIBLE);
		}

		//设置订单流程状态图片
		if ("100".equals(processVo.getStatus()) || "200".equals(processVo.getStatus())) {
			// Each status code maps to one icon, and some pairs share an icon, such as "100" and
			// "200". A status outside this table leaves the ImageView unchanged.
			holder.iconImage.setImageResource(DrawableResources.my_order_process_commit_icon);
		} else if ("101".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_payment_success_icon);
		} else if ("102".equals(processVo.getStatus()) || "201".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_receiving_icon);
		} else if ("103".equals(processVo.getStatus()) || "202".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_deliver_icon);
		} else if ("104".equals(processVo.getStatus()) || "203".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_deliver_complete_icon);
		} else if ("110".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_refund_complete_icon);
		} else if ("6".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_cash_on_delivery_icon);
		} else if ("105".equals(processVo.getStatus()) || "205".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_canceled_icon);
		} else if ("112".equals(processVo.getStatus()) || "206".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_refused_icon);
		} else if ("106".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_apply_refund_icon);
		} else if ("108".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_agree_refund_icon);
		} else if ("107".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_refused_refund_icon);
		} else if ("111".equals(processVo.getStatus()) || "204".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_apply_cancel_icon);
		} else if ("109".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_refunding_icon);
		} else if ("113".equals(processVo.getStatus())) {
			holder.iconImage.setImageResource(DrawableResources.my_order_process_refund_fail_icon);
		}
		return convertView;
	}

}

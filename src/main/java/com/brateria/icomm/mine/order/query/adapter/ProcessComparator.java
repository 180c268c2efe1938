/*
 * Orders SysResVo items by process id, parsed as an integer, in ascending order; ProcessAdapter
 * sorts its steps with it.
 */
package com.brateria.icomm.mine.order.query.adapter;

import com.brateria.icomm.common.data.vo.SysResVo;
import com.brateria.icomm.mine.order.query.data.vo.ProcessVo;

import java.util.Comparator;

/**
 * 按流程编号升序排列订单流程
 */
class ProcessComparator<T extends SysResVo> implements Comparator<T> {
	final ProcessAdapter adapter;

	ProcessComparator(ProcessAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int compare(T v1, T v2) {
		return compareProcesses(v1, v2);
	}

	public int compareProcesses(T v1, T v2) {
		int r = 0;
		// Pairs that are not both ProcessVo compare as equal. Ids "5" and "2" give 5 - 2 = 3, so
		// "2" sorts first. A non-numeric id throws NumberFormatException.
		if (v1 instanceof ProcessVo && v2 instanceof ProcessVo) {
			ProcessVo p1 = (ProcessVo) v1;
			ProcessVo p2 = (ProcessVo) v2;

			r = Integer.parseInt(p1.getProcessId()) - Integer.parseInt(p2.getProcessId());
		}
		return r;
	}
}

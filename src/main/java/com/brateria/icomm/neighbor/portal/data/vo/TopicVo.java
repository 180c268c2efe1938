/*
 * Response type that adds nothing to the fields inherited from SysResVo.
 */
package com.brateria.icomm.neighbor.portal.data.vo;

import com.brateria.icomm.common.data.vo.SysResVo;

public class TopicVo extends SysResVo {
}

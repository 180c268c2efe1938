package com.brateria.icomm.neighbor.portal.data.param;

import com.brateria.icomm.common.data.param.SysReqParam;

/**
 * 查询用户已认领的小区（userId 取自 SysReqParam）
 */
public class QueryPropertyParam extends SysReqParam {
}

package com.brateria.icomm.common.listener;

import com.brateria.icomm.common.callback.ResultCallback;

/**
 * 异步结果回调（缓存读取等）
 */
public interface OnResultListener extends ResultCallback {
}

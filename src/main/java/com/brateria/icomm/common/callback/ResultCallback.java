/*
 * Callback contract delivering a request code, result code and untyped result object.
 */
package com.brateria.icomm.common.callback;

public interface ResultCallback {
    public void onResult(int requestCode, int resultCode, Object result);
}

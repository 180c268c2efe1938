/*
 * Runs one POST for a web page off the main thread and hands the outcome back through a Handler.
 * requestNetwork does the call in the background, turns null and timeout replies into JSON error
 * bodies, writes the outcome into the shared WebRequestParams and wraps that object in a Message.
 * deliverResult then sends the Message to the params' handler on the main thread, where the
 * receiver reads result and success from message.obj.
 */
package com.brateria.icomm.common.widget.webview.request;

import android.os.AsyncTask;
import android.os.Message;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.common.net.ICommRequest;

import org.json.JSONObject;

/**
 * 用于H5POST提交
 */
public class AsyncRequestTask extends AsyncTask<String, String, Message> {

    /**
     * Shared with the caller and written in place: the background step sets its result field and,
     * for some replies, its success field.
     */
    private WebRequestParams params;

    /**
     * 构造方法
     * 
     * @param params 请求的参数对象
     */
    public AsyncRequestTask( WebRequestParams params) {
        this.params = params;
    }

    @Override
    protected Message doInBackground(String... parameters) {
        return requestNetwork(parameters);
    }

    @Override
    protected void onPostExecute(Message message) {
        deliverResult(message);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Logger.log("MobileBankPostAsynTask cancelled");
    }

    protected Message requestNetwork(String... parameters) {

        String resultStr;
        // https URLs go through the secure request, others through the plain one
        ICommRequest agentCommReq = new ICommRequest();
        if ( params.baseUrl.startsWith("https") ){
            resultStr = agentCommReq.postSecure( params.baseUrl+ params.path , "{\"entity\":" + params.body + "}");
        }
        else {
            resultStr = agentCommReq.post( params.baseUrl+ params.path , "{\"entity\":" + params.body + "}");
        }
        // Message.obtain takes a pooled instance, and what carries the caller's messageType so one
        // handler can tell different requests apart.
        Message message = Message.obtain();
        message.what = params.messageType;

        // A null reply or the timeoutException marker is replaced by a JSON error body; that body
        // has no succ or code field, so it falls through to the whole-result branch below.
        if (resultStr == null) {
            resultStr = "{\"respCode\":\"100002\",\"respMsg\":\"网络连接失败\"}";
        } else if ("timeoutException".equals(resultStr)) {
            resultStr = "{\"respCode\":\"100001\",\"respMsg\":\"网络连接超时，请稍后再试\"}";
        }

        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            boolean succ = jsonObject.optBoolean("succ", false);
            String retCode = jsonObject.optString("code", "");

            // Only a failed reply with one of these four codes sets success to false and keeps
            // just its message text; every other reply, failed ones with other codes included, is
            // passed on as the full string.
            if (!succ && ("202001".equals(retCode) || "202002".equals(retCode)
                    || "202003".equals(retCode) || "201002".equals(retCode)) ) {
                params.success = false;
                params.result = jsonObject.optString("message", "");
            }
            else {
                params.result = resultStr;
            }

        } catch (Exception e) {
            params.result = "{\"respCode\":\"100002\",\"respMsg\":\"网络连接失败\"}";
        }
        message.obj = params;

        return message;
    }

    /**
     * Not called after a cancel, so a cancelled task sends nothing to the handler; with a null
     * handler the result is dropped.
     */
    protected void deliverResult(Message message) {
        super.onPostExecute(message);

        if (params.handler != null) {
            params.handler.sendMessage(message);
        }
    }
}

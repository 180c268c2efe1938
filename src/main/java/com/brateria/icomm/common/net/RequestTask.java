/*
 * Runs one configured request. processConfig posts the JSON body to the base URL plus the config's
 * path, using postSecure in the release environment and post otherwise. It then translates the
 * reply into the config's tag, extra and silent fields and wraps the config in a Message for the
 * handler. A cancelable config gets a loading dialog whose cancel notifies the handler through
 * TaskCancelListener.
 */
package com.brateria.icomm.common.net;

import android.content.Context;
import android.os.Message;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.config.TaskConfig;
import com.brateria.android.toolkit.task.DialogTask;
import com.brateria.icomm.common.config.AppConfig;
import com.brateria.icomm.common.config.ServerEnvironment;
import com.brateria.icomm.common.widget.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestTask extends DialogTask {
	public RequestTask(Context context, TaskConfig config) {
		super(context, config);
	}

	@Override
	protected void initDialog(Context context, String message) {
		if (context != null) {
			dialog = new LoadingDialog(context);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(config.cancelable);

			if (config.cancelable) {
				dialog.setOnCancelListener(new TaskCancelListener(this));
			}
		}
	}

	@Override
	protected Message processConfig(TaskConfig taskConfig) {
		ICommRequest httpClient = new ICommRequest();

		String response;
		Logger.info(httpClient.getBaseUrl() + taskConfig.label);
		if (AppConfig.environment == ServerEnvironment.ServerEnvironmentsRelease) {
			response = httpClient.postSecure(httpClient.getBaseUrl() + taskConfig.label, taskConfig.data.toString());
		} else {
			response = httpClient.post(httpClient.getBaseUrl() + taskConfig.label, taskConfig.data.toString());
		}

		Logger.debug("result is : " + response);

		Message message = null;
		if (taskConfig.enabled) {
			message = Message.obtain();
			message.what = config.messageType;

			// The client reports a timeout as the literal string timeoutException, and this
			// becomes tag 000100, which RequestHandler shows as a timeout error.
			if ("timeoutException".equals(response)) {
				config.silent = false;
				config.tag = "000100";
				message.obj = config;
			} else {
				JSONObject object;
				try {
					object = new JSONObject(response);

					// On success the entity becomes extra and silent is true, so RequestHandler
					// skips error handling; on failure the server's message and code fill extra
					// and tag.
					if (object.optBoolean("succ", false)) {
						config.extra = object.opt("entity");

						config.silent = true;
						message.obj = config;
					} else {
						config.extra = object.optString("message", "");
						config.tag = object.optString("code", "");
						config.silent = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					config.tag = "-000001";
					config.silent = false;
				} catch (Exception e) {
					e.printStackTrace();
					config.tag = "-000001";
					config.silent = false;
				}

				message.obj = config;
			}
		}

		return message;
	}

	@Override
	protected void handleResult(Message message) {
		super.handleResult(message);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}

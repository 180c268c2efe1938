package com.brateria.android.sdk.request.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.brateria.android.sdk.util.ImageUtil;
import com.brateria.android.toolkit.http.SslSocketFactoryProvider;
import com.brateria.android.toolkit.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 后台请求：参数（"url" 为请求地址）和文件（图片路径，按JPEG上传）以 multipart/form-data POST，
 * 应答文本以 what = 任务ID 发给 handler
 */
public class BackgroundTask extends AsyncTask<Object, Void, Message> {
    private static final String BOUNDARY = "----ICommFormBoundary";

    private final Handler handler;

    public BackgroundTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Message doInBackground(Object... args) {
        HashMap<String, String> params = (HashMap<String, String>) args[0];
        HashMap<String, String> files = (HashMap<String, String>) args[1];
        Message message = Message.obtain();
        message.what = (Integer) args[2];
        message.obj = "{\"respCode\":\"100002\",\"respMsg\":\"网络连接失败\"}";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params.get("url")).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(SslSocketFactoryProvider.create(null));
            }
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = connection.getOutputStream();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (!"url".equals(param.getKey())) {
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n");
                }
            }
            if (files != null) {
                for (Map.Entry<String, String> file : files.entrySet()) {
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                            + file.getKey() + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n");
                    copy(ImageUtil.toJpegStream(file.getValue()), out);
                    write(out, "\r\n");
                }
            }
            write(out, "--" + BOUNDARY + "--\r\n");
            out.close();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            copy(connection.getInputStream(), reply);
            message.obj = reply.toString("UTF-8");
        } catch (Exception e) {
            Logger.error("upload failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return message;
    }

    @Override
    protected void onPostExecute(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
    }
}

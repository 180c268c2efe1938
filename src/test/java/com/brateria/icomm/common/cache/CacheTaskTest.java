package com.brateria.icomm.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.callback.ResultCallback;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class CacheTaskTest extends AppTest {
    private final Context context = ICommApplication.getInstance();

    private static class Result implements ResultCallback {
        Integer code;
        int resultCode;
        Object value;

        @Override
        public void onResult(int requestCode, int resultCode, Object result) {
            this.code = requestCode;
            this.resultCode = resultCode;
            this.value = result;
        }
    }

    @Test
    public void aWrittenTextIsReadBackThroughTheCipher() throws Exception {
        String text = "{\"records\":[{\"title\":\"物业通知\"}]}";
        Result written = new Result();
        new CacheWriteTask(context, written).setParams("homeCache", text).execute();
        waitFor(() -> written.code != null);
        assertEquals(1, written.resultCode);
        String onDisk = new String(Files.readAllBytes(new File(context.getFilesDir(), "homeCache").toPath()), "UTF-8");
        assertFalse(onDisk.contains("物业通知"));

        Result read = new Result();
        new CacheReadTask(read, context).setParams("homeCache", 7).execute();
        waitFor(() -> read.code != null);
        assertEquals(7, read.code.intValue());
        assertEquals(1, read.resultCode);
        assertEquals(text, read.value);
    }

    @Test
    public void aKeyNeverWrittenReportsNoData() throws Exception {
        Result read = new Result();
        new CacheReadTask(read, context).setParams("neverWritten", 3).execute();
        waitFor(() -> read.code != null);
        assertEquals(0, read.resultCode);
        assertNull(read.value);
    }
}

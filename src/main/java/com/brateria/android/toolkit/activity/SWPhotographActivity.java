/*
 * Keeps an activity's photo file across instance-state saves. onSaveInstanceState stores photoFile
 * under the key "photoFilePath" when it is set, and both onCreate and onRestoreInstanceState read
 * it back from the bundle. Subclasses share photoFile and photoTaken; photoTaken is not saved, so
 * a recreated activity starts with it false.
 */
package com.brateria.android.toolkit.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brateria.android.toolkit.log.Logger;

import java.io.File;
import java.io.Serializable;

public class SWPhotographActivity extends Activity {
    protected File photoFile;
    protected boolean photoTaken = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            Logger.debug("onCreate:已保存照片信息");
            // The key must match the one written in onSaveInstanceState; a missing key yields
            // null, which leaves photoFile unchanged.
            Serializable o=savedInstanceState.getSerializable("photoFilePath");
            if(o!=null)  photoFile=(File)o;
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(photoFile!=null){
            Logger.info("保存照片信息！");
            outState.putSerializable("photoFilePath", photoFile);
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            Logger.debug("onRestoreInstanceState:已保存照片信息");
            // Android calls this after onCreate only when saved state exists, so the file read in
            // onCreate is simply set again.
            Serializable o=savedInstanceState.getSerializable("photoFilePath");
            if(o!=null) photoFile=(File)o;
        }
    }
}

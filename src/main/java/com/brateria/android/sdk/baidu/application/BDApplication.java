package com.brateria.android.sdk.baidu.application;

import com.brateria.android.toolkit.application.SWApplication;

public class BDApplication extends SWApplication {}

/*
 * Application-wide singleton holding session state that fragments read: the login flag, the
 * restored user, location strings, and a lazily built app and device description. The static block
 * loads two native libraries when the class is loaded, so they are present before onCreate runs.
 * onCreate then starts crash reporting, turns logging on for every environment except release,
 * configures the image loader and restores the user saved in preferences. getDeviceInfo keeps its
 * result until onLowMemory clears it, and checks the device id against the one stored in
 * preferences.
 */
package com.brateria.icomm.common.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.brateria.android.toolkit.util.AppUtils;
import com.brateria.android.toolkit.util.DeviceInfo;
import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.application.SWApplication;
import com.brateria.icomm.common.config.AppConfig;
import com.brateria.icomm.common.config.ServerEnvironment;
import com.brateria.icomm.common.crash.CrashReporter;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.vo.AppAndDeviceInfo;
import com.brateria.icomm.common.data.vo.UserInfoVo;
import com.brateria.icomm.common.observable.ObservableModel;
import com.brateria.icomm.common.preferences.AppPreferences;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * @Des 应用程序级别的基础类
 */
public class ICommApplication extends SWApplication {
    /**
     * Set true in onCreate only when a saved user is restored; logout and the error dialog's
     * confirm button reset it.
     */
    public boolean loggedIn;
    public UserInfoVo userInfo;
    public ObservableModel observableModel;
    /**
     * Cache for getDeviceInfo; null until first requested and again after onLowMemory.
     */
    private AppAndDeviceInfo deviceInfo;
    public String latitude;
    public String longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReporter.getInstance().init(getApplicationContext());
        Logger.enabled = AppConfig.environment != ServerEnvironment.ServerEnvironmentsRelease;

        initImageLoader(this.getApplicationContext());

        observableModel = new ObservableModel();
        // Null when preferences hold no user JSON, so loggedIn stays false.
        userInfo = loadUserInfo();

        if (userInfo != null) {
            loggedIn = true;
        }
    }

    /**
     * Must run before any ImageLoader request; onCreate calls it with the application context.
     * Disk cache files are named by the MD5 of the image key, and only one size of each image is
     * kept in memory.
     */
    public static void initImageLoader(Context context) {
        // 图片加载器配置：线程优先级 3，8MB 缓存，LIFO 顺序处理
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(8388608).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Builds the description once and reuses it. Device id check: nothing stored means the current
     * id is stored and reported; a stored id equal to the current one is reported as is. If they
     * differ, the stored id goes to uuid, the current id to newUuid, and the store is overwritten.
     * For example, stored A and current B gives uuid A, newUuid B, then stored B, so a rebuild
     * after onLowMemory reports B only.
     */
    public AppAndDeviceInfo getDeviceInfo() {
        if (null == deviceInfo) {
            deviceInfo = new AppAndDeviceInfo();
            deviceInfo.manufacturer = Build.MANUFACTURER;
            deviceInfo.model = Build.MODEL;
            // Carrier code 0 to 3 from getCarrierType, turned into a string.
            deviceInfo.provider = getCarrierType() + "";
            deviceInfo.systemVersion = Build.VERSION.RELEASE;
            deviceInfo.appVersion = AppUtils.getVersionName(getApplicationContext());
            deviceInfo.imei = DeviceInfo.getImei(getApplicationContext());
            deviceInfo.screenWidth = DeviceInfo.getScreenSize(getApplicationContext())[0] + "";
            deviceInfo.screenHeight = DeviceInfo.getScreenSize(getApplicationContext())[1] + "";
            String uuid = DeviceInfo.getDeviceId(getApplicationContext());
            String uuidFromSp = AppPreferences.getDeviceUuid(getApplicationContext());
            if (SWVerificationUtil.isEmpty(uuidFromSp)) {
                AppPreferences.saveDeviceUuid(getApplicationContext(), uuid);
                deviceInfo.uuid = uuid;
            } else if (uuidFromSp.equals(uuid)) {
                deviceInfo.uuid = uuid;
            } else {
                deviceInfo.uuid = uuidFromSp;
                deviceInfo.newUuid = uuid;
                AppPreferences.saveDeviceUuid(getApplicationContext(), uuid);
            }
        }
        return deviceInfo;
    }

    /**
     * Prefers the stored id. Only when none is stored does it take the current device id and store
     * it, so later calls keep returning that first id.
     */
    public String getUuid() {
        String uuid = AppPreferences.getDeviceUuid(getApplicationContext());
        if (SWVerificationUtil.isEmpty(uuid)) {
            uuid = DeviceInfo.getDeviceId(getApplicationContext());
            AppPreferences.saveDeviceUuid(getApplicationContext(), uuid);
        }
        return uuid;
    }

    /**
     * Reads the device id afresh on each call and does not touch preferences.
     */
    public String getDeviceUuid() {
        return DeviceInfo.getDeviceId(getApplicationContext());
    }

    @Override
    public void onLowMemory() {
        // Drops the cached description; the next getDeviceInfo rebuilds it and checks the device
        // id again.
        deviceInfo = null;
        super.onLowMemory();
    }

    /**
     * Resets the in-memory session and sets the output flag preference to false.
     */
    public void logout() {
        AppPreferences.setOutputFlag(this, false);
        loggedIn = false;
        userInfo = null;
    }

    /**
     * Maps the SIM operator code to 0, 1 or 2 for the three groups of codes it checks, and to 3
     * for a null or any other code.
     */
    private int getCarrierType() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String carrierFlag = telephonyManager.getSimOperator();
        if (carrierFlag != null) {
            if (carrierFlag.equals("46000") || carrierFlag.equals("46002")) {
                return 0;
            }

            if (carrierFlag.equals("46001")) {
                return 1;
            }

            if (carrierFlag.equals("46003")) {
                return 2;
            }
        }

        return 3;
    }

    /**
     * Returns null when no JSON is stored; otherwise it returns whatever the parser yields for
     * UserInfoVo.
     */
    public UserInfoVo loadUserInfo() {
        UserInfoVo userInfo = null;
        String json = AppPreferences.getLoginUserInfo(this);
        if (!SWVerificationUtil.isEmpty(json)) {
            userInfo = JsonVoParser.getJsonObject(json, UserInfoVo.class);
        }
        return userInfo;
    }

    /**
     * Stores the JSON string as given. Only loadUserInfo parses it, so loggedIn and userInfo are
     * not updated here.
     */
    public void saveUserInfo(String userInfo) {
        AppPreferences.saveLoginUserInfo(this, userInfo);
    }

    /**
     * Reads a string from the manifest meta-data. Returns an empty string when any exception
     * occurs, such as a failed package lookup or a null meta-data bundle. Returns null when the
     * bundle exists but lacks the key.
     */
    public String getMetaDataString(String key) {
        ApplicationInfo ai;
        String msg = "";
        try {
            ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            msg = ai.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }

    static {
        // Runs once at class initialisation, before any instance method.
        System.loadLibrary("APKPatch");
        System.loadLibrary("ICommNative");
    }
}

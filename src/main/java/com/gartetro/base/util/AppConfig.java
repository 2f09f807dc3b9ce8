/*
 * Stores string settings as a Properties file named "config" in the app's private files directory,
 * reached through the singleton from getAppConfig. Nothing is cached: every get reloads the file.
 * Every set or remove loads the file, changes that copy and rewrites the whole file through
 * setProps. The public constants are key names for callers. getSharedPreferences reads a separate
 * store that get and set never touch.
 */
package com.gartetro.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gartetro.base.util.img.ImageFileCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {


    public static final String CONF_USER_ID = "user_id";
    public static final String CONF_USER_RANK = "user_rank";
    public static final String CONF_NICKNAME = "name";
    public static final String CONF_HEADIMAGE = "headimage";
    public static final String CONF_PHONE = "phone";
    public static final String CONF_KEY = "key";
    public static final String CONF_PAY_PASSWORD = "pay_password";
    public static final String SAVE_IMAGE_PATH = "save_image_path";

    /**
     * 地址
     */
    public static String addrStr = "addrStr";
    /**
     * 省
     */
    public static String province = "province";
    /**
     * 市
     */
    public static String city = "city";
    /**
     * 区
     */
    public static String district = "district";
    /**
     * 街道
     */
    public static String street = "street";
    /**
     * 纬度
     */
    public static final String latitude = "latitude";
    /**
     * 经度
     */
    public static final String longitude = "longitude";

    private static final String APP_CONFIG = "config";

    private static Context mContext;
    private static AppConfig appConfig;

    /**
     * mContext is assigned only here, from AppContext, on the first call; every file read and
     * write goes through it.
     */
    public static AppConfig getAppConfig() {
        if (appConfig == null) {
            mContext = AppContext.getAppContext();
            appConfig = new AppConfig();
        }

        return appConfig;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first call with no stored path computes the imgCach cache directory and saves it; later
     * calls return the saved value.
     */
    public String getImagePath() {
        String s = get(SAVE_IMAGE_PATH);
        if (StringUtils.isEmpty(s)) {
            File dir = ImageFileCache.getDiskCacheDir("imgCach");
            s = dir.getAbsolutePath();
            set(SAVE_IMAGE_PATH, s);
        }
        return s;
    }

    public String get(String key) {
        Properties props = get();

        // Returns "" rather than null for a missing key or an unreadable file.
        return (props != null && props.getProperty(key) != null) ? props
                .getProperty(key) : "";
    }

    public Properties get() {
        FileInputStream fis = null;
        Properties props = new Properties();
        // If the file does not exist yet, openFileInput throws and the empty Properties is
        // returned. Closing the still-null stream then throws as well, and the inner catch absorbs
        // it.
        try {
            // 读取files目录下的config
            fis = mContext.openFileInput(APP_CONFIG);

            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            // 把config建到files目录
            fos = mContext.openFileOutput(APP_CONFIG, Context.MODE_PRIVATE);

            // MODE_PRIVATE replaces the previous file, so p must hold every key to keep; failures
            // are only printed.
            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public void set(String key, String value) {
        Properties props = get();
        // setProperty rejects a null value with a NullPointerException, because Properties is a
        // Hashtable.
        props.setProperty(key, value);
        setProps(props);
    }

    public void remove(String... key) {
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }
}

/*
 * Application subclass that starts the map SDK, the loading-layout config and the update builder
 * in onCreate, and keeps login state in the AppContext properties. islogin needs both the user id
 * and the key to be non-empty. loginOut removes those keys and the profile keys, then deletes the
 * file named LoginSuccess.TAG.
 */
package com.dw.onlyenough;

import com.baidu.mapapi.SDKInitializer;
import com.dw.onlyenough.util.LoginSuccess;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.AppContext;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.util.loadinglayout.LoadingLayoutTool;
import com.lidroid.xutils.HttpUtils;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

/**
 * The application: the login state, one shared xUtils client (its cookies carry the image-code
 * session) and the start-up of the map SDK and the loading-layout config.
 */
public class App extends AppContext {

    /**
     * Created on the first GetHttpUtils call and kept for the life of the process, so every caller
     * gets the same instance.
     */
    private static HttpUtils httpUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        LoadingLayoutTool.initLoadingConfig();
        UpdateBuilder.config(this, FactoryInterface.version, BuildConfig.VERSION_CODE);
    }

    public static App getAppContext() {
        return (App) AppContext.getAppContext();
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * still get a single instance.
     */
    public static synchronized HttpUtils GetHttpUtils() {
        if (httpUtils == null) httpUtils = new HttpUtils();
        return httpUtils;
    }

    public boolean islogin() {
        // A user id saved without a key, or a key without a user id, counts as logged out.
        return !StringUtils.isEmpty(getProperty(AppConfig.CONF_USER_ID)) && !StringUtils.isEmpty(getProperty(AppConfig.CONF_KEY));
    }

    public void loginOut() {
        AppConfig.getAppConfig().remove(AppConfig.CONF_KEY, AppConfig.CONF_USER_ID, AppConfig.CONF_PHONE, AppConfig.CONF_HEADIMAGE,
                AppConfig.CONF_NICKNAME, AppConfig.CONF_USER_RANK, AppConfig.CONF_PAY_PASSWORD);
        // deleteFile removes an app-private file and returns false instead of throwing when no
        // such file exists.
        deleteFile(LoginSuccess.TAG);
    }
}

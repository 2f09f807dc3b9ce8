/*
 * After a login, stores the user's fields in AppConfig and the whole LoginB through AppContext. It
 * then registers the user with JPush, with the user id as alias and the rank as the only tag, and
 * signs in to the Hyphenate chat server. Passing null replays the last saved LoginB, so the same
 * steps can run from stored data. The JPush alias and tag are read back from AppConfig, so
 * saveLoginState must run before they are read.
 */
package com.dw.onlyenough.util;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dw.onlyenough.App;
import com.dw.onlyenough.bean.LoginB;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.AppContext;
import com.gartetro.base.util.StringUtils;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * 功能：登录成功后的逻辑处理
 */
public class LoginSuccess {
    public static final String TAG = "LoginSuccess";

    /**
     * 保存用户登录状态到本地
     *
     * @param loginB
     */
    private void saveLoginState(LoginB loginB) {
        Properties properties = new Properties();
        // Properties is a Hashtable, so a null value makes put throw NullPointerException. Every
        // field stored here must be non-null, while id + "" is always non-null.
        properties.put("key", loginB.key);
        properties.put("user_id", loginB.id + "");
        properties.put("phone", loginB.mobile);
        properties.put("headimage", loginB.head_portrait);
        properties.put("name", loginB.nickname);
        properties.put("user_rank", loginB.user_rank);
        AppConfig.getAppConfig().set(properties);
        // TAG is also the key that loginSuccess reads when it is given null.
        AppContext.getAppContext().saveObject(loginB, TAG);
    }


    /**
     * 登录聊天服务器
     * @param loginB 用户信息类
     */
    private void EMLogin(LoginB loginB) {
        // With no chat username, chat login is skipped. The password is not checked.
        if(!StringUtils.isEmpty(loginB.easemobname)){
            EMClient.getInstance().login(loginB.easemobname,loginB.easemobword,new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // After a successful chat login, groups and conversations are loaded into
                    // memory.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.d("LoginActivity", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.d("LoginActivity", "登录聊天服务器onProgress！");
                }

                @Override
                public void onError(int code, String message) {
                    Log.d("LoginActivity", "登录聊天服务器失败！");
                }
            });
        }
    }

    /**
     * 登录成功后保存用户信息
     *
     * @param loginB
     */
    public void loginSuccess(LoginB loginB) {
        if (loginB == null) {
            loginB = (LoginB) AppContext.getAppContext().readObject(TAG);
            if (loginB == null) { //数据无效
                return;
            }
        }
        //保存登陆信息
        saveLoginState(loginB);
        // 激活极光推送
        String jpushAlias = AppConfig.getAppConfig().get("user_id");
        String jpushTags = AppConfig.getAppConfig().get("user_rank");
        Set<String> tagSet = new HashSet<String>();
        tagSet.add(jpushTags);
        // Push is resumed if stopped before alias and tags are set.
        if (JPushInterface.isPushStopped(App.getAppContext())) {
            JPushInterface.resumePush(App.getAppContext());
        }
        JPushInterface.setAliasAndTags(App.getAppContext(), jpushAlias, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                String logs;
                // Only logging happens here. Code 0 is logged as success and 6002 as a timeout,
                // with a note on network state, and nothing is retried.
                switch (i) {
                    case 0:
                        logs = "Set tag and alias success";
                        Log.e(TAG, logs);
                        break;
                    case 6002:
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                        Log.e(TAG, logs);
                        if (AppContext.getAppContext().isNetworkAvailable()) {
                            Log.i(TAG, "6002  " + s);
                        } else {
                            Log.i(TAG, "No network");
                        }
                        break;
                    default:
                        logs = "Failed with errorCode = " + i;
                        Log.e(TAG, logs);
                }
            }
        });
        //登录聊天服务器
        EMLogin(loginB);
    }
}

// Stand-in for the Hyphenate (Easemob) chat client: no chat server; login succeeds locally, there are no groups or conversations.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    public String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String user, String pwd, EMCallBack callBack) {
        currentUser = user;
        callBack.onSuccess();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}

// Stand-in for the Hyphenate (Easemob) chat callback.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String message);
}

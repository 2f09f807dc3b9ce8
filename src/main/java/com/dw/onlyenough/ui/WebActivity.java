/*
 * Shows a web page whose address arrives in the intent, inside a WebView framed by a title bar, a
 * pull-to-refresh layout and a loading layout. loadUrl starts each load, and the WebViewClient and
 * WebChromeClient callbacks then drive the loading layout's status, the title and the refresh
 * spinner. The shared isError flag keeps a failed load from being hidden by the success paths that
 * run after it. A 15-second countdown, started when a page begins loading, marks the load as
 * failed if progress has not passed 50 first. Tapped links never load in place: they open a QQ
 * chat, place a call or open another instance of this activity.
 */
package com.dw.onlyenough.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.util.CallPhoneUtil;
import com.dw.onlyenough.util.DisplayU;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.utils.NetworkUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.gartetro.base.util.HUtil;
import com.gartetro.base.widget.TitleBar;

/**
 * The status values passed to loadingLayout are used as follows: 4 while a first load runs, 3 for
 * errors, timeouts and no network, and 0 on success.
 */
public class WebActivity extends BaseMvpActivity {
    @BindView(R.id.web_titleBar)
    TitleBar titleBar;
    @BindView(R.id.web_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.web_webview)
    WebView webview;
    @BindView(R.id.web_SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    private String url;
    private String title;
    private  boolean isError=false;
    public static final int RESULT_OK = 999;
    public static final int REFRESH = 666;
    //超时自定义
    private long timeout = 15000;
    /**
     * This field is built after timeout is set, so the timer runs for 15000 ms, and its tick
     * interval is the whole span.
     */
    private MyCountDownTimer countDownTimer = new MyCountDownTimer(timeout, timeout);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        // The views must be bound here because initView and initListener read them right after.
        ButterKnife.bind(this);
        mContext = this;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        titleBar.setNameText(title);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);

        // The WebView stays hidden until progress reaches 100 without an error.
        webview.setVisibility(View.GONE);
        WebSettings setting = webview.getSettings();
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true); // 开启JAVAScript脚本支持
        setting.setGeolocationEnabled(true);
        setting.setDomStorageEnabled(true); // 设置开启DOM存储：
        webview.requestFocus();

        // Passing true shows the loading status, since this first load has no refresh spinner.
        loadUrl(true);
    }

    @Override
    protected void initListener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true at the end means the WebView itself never follows any link.
                Logger.d(url);
                String tel_url = "http://app.example/UserSide/declare/onlineTel/";
                if (url.startsWith(tel_url)) {
                    final String web_qq = url.replace(tel_url, "");
                    if (web_qq.startsWith("qq")){
                        String qq = web_qq.replace("qq/", "");
                        DisplayU.getInstall().showTipDialog("在线QQ客服将跳转至QQ界面，你确认要离开此界面？", "我在想想", "确认").setCallback(new DisplayU.DialogBack() {
                            @Override
                            public void sure(View v) {
                                // If QQ is not installed, a message is shown instead, so the chat
                                // intent is only fired when its handler exists.
                                if (HUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")));
                                } else {
                                    makeMessage("请先安装QQ应用");
                                }
                            }

                            @Override
                            public void cancel(View v) {

                            }

                        });
                    }else if (web_qq.startsWith("tel")){
                        // For example, "tel/5550100" becomes "5550100" before it is handed to
                        // CallPhoneUtil.
                        String tel=web_qq.replace("tel/","");
                        CallPhoneUtil.call(tel,WebActivity.this);
                    }
                } else {
                    // Any other http link opens in a new WebActivity, and links with other schemes
                    // do nothing.
                    if (url.startsWith("http")) {
                        webviewLoadNewUrl(url, true);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // isError stays set until the next loadUrl, so onPageFinished and
                // onProgressChanged will not show the page.
                isError = true;
                loadingLayout.setStatus(3);
                titleBar.setNameText(getResources().getString(R.string.app_name));
            }

            //页面加载完成以后
            @Override
            public void onPageFinished(WebView view, String url) {
                // Stopping the timer here keeps it from reporting a timeout for a page that has
                // already loaded.
                countDownTimer.cancel();
                if (!isError) {
                    loadingLayout.setStatus(0);
                }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            //页面加载开始执行的方法
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start restarts the 15-second countdown.
                countDownTimer.start();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // When the WebView reports this Chinese "page not found" title, the app name is
                // shown instead of it.
                if (title.equals("找不到网页")) {
                    titleBar.setNameText(getResources().getString(R.string.app_name));
                } else {
                    titleBar.setNameText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Once progress passes 50, the timeout no longer applies.
                if (newProgress > 50) {
                    Log.i("mylog", "onProgressChanged >50");
                    countDownTimer.cancel();
                }
                if (newProgress == 100) {
                    Log.i("mylog", "onProgressChanged 100");
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // The page is revealed only when no error was recorded during this load.
                    if (!isError){
                        webview.setVisibility(View.VISIBLE);
                        loadingLayout.setStatus(0);
                    }
                }
            }


        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false here means no loading status is shown, because the swipe spinner
                // already marks the refresh.
                loadUrl(false);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry from the error screen shows the loading status again.
                loadUrl(true);
            }
        });
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        // The timeout path calls pauseTimers, which pauses JavaScript timers for every WebView in
        // the process, so they are resumed before leaving.
        webview.resumeTimers();
        super.onDestroy();
    }

    private void webviewLoadNewUrl(String url, boolean isNewWebViewActivity) {
        if (isNewWebViewActivity) {
            toWebActivity(mContext, url);
        } else {
            loadingLayout.setStatus(4);
            webview.loadUrl(url);
        }
    }


    private void loadUrl(boolean isFirst) {
        if (NetworkUtil.isNetworkAvailable()) {
            // a new load starts without the previous load's error
            isError = false;
            // Timers are resumed because a previous timeout may have paused them.
            webview.resumeTimers();
            webview.loadUrl(url);
            if (isFirst) {
                loadingLayout.setStatus(4);
            }
        } else {
            // With no network, the load is not tried, and the error status is shown at once.
            titleBar.setNameText(title);
            loadingLayout.setStatus(3);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 进入webactivity
     */
    public static void toWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // No title extra is added, so the new screen's title is null until onReceivedTitle
        // supplies one.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Because the interval equals the whole span, only onFinish does any work, and it runs when
     * the timer has not been cancelled within the timeout.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            hideLoading();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Pausing the timers stops page scripts after a timeout, and loadUrl or onDestroy
            // resumes them.
            webview.pauseTimers();
            titleBar.setNameText(getResources().getString(R.string.app_name));
            loadingLayout.setStatus(3);
        }
    }


}

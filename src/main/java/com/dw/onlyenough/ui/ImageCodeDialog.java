/*
 * Alert dialog built in code from an image and an input field. load runs once in onCreate and
 * again on each tap of the image. It sends a GET with the mobile as a query parameter and either
 * decodes the returned bytes into the image or shows a failure message. The confirm button's
 * handler is attached in onShow, so an empty code keeps the dialog open.
 */
package com.dw.onlyenough.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.util.UIHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Image code for a phone, loaded through the caller's HttpUtils so its session goes with the SMS
 * request; tapping the image loads a new one. Confirm with a code calls onSureClick and closes.
 */
public class ImageCodeDialog extends AlertDialog {

    /**
     * final, so every reload asks for a code for the same phone number.
     */
    private final String mobile;
    private final HttpUtils httpUtils;
    private final ImageView image;
    private final EditText input;

    public ImageCodeDialog(Context context, String mobile, HttpUtils httpUtils, final MyClick myClick) {
        super(context);
        this.mobile = mobile;
        this.httpUtils = httpUtils;
        setTitle("请输入图形验证码");
        LinearLayout layout = new LinearLayout(context);
        int pad = DisplayUtil.dip2px(context, 16);
        layout.setPadding(pad, pad, pad, 0);
        image = new ImageView(context);
        layout.addView(image, new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 100), DisplayUtil.dip2px(context, 40)));
        input = new EditText(context);
        input.setHint("图形验证码");
        // -2 is WRAP_CONTENT, and the layout is horizontal by default. Width 0 with weight 1 lets
        // the input fill the row beside the fixed-size image.
        layout.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        setView(layout);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        // The null listener still makes the button appear. AlertDialog's own handling would close
        // the dialog on any click, so the real handler is set on the Button itself in onShow.
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns null until the dialog is shown, which is why this runs in
                // onShow.
                getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = input.getText().toString().trim();
                        if (StringUtils.isEmpty(code)) {
                            UIHelper.makeMessage(getContext(), "请输入图形验证码");
                        } else {
                            // onSureClick runs before dismiss, so the caller receives the code
                            // while the dialog is still on screen.
                            myClick.onSureClick(code);
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading in onCreate rather than in the constructor makes the first request go out only
        // when the dialog is first shown.
        load();
    }

    private void load() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", mobile);
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://backend.example/UserSide/users/verify", params, new RequestCallBack<byte[]>() {
            @Override
            public void onSuccess(ResponseInfo<byte[]> info) {
                // decodeByteArray returns null for bytes it cannot decode, and
                // setImageBitmap(null) then leaves the image empty instead of throwing.
                image.setImageBitmap(BitmapFactory.decodeByteArray(info.result, 0, info.result.length));
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure the previous image stays, and a tap on the image runs load again.
                UIHelper.makeMessage(getContext(), "图形验证码加载失败");
            }
        });
    }

    public interface MyClick {
        void onSureClick(String imageCode);
    }
}

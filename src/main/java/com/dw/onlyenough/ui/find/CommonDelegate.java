/*
 * Manages a comment input bar laid over the host activity's content and sends the typed comment
 * through a comment presenter. addCommontView must run first, because it inflates the bar and
 * fills the view fields that showCommontView, hide and the click handler use. setFid supplies the
 * id each comment is sent against. The presenter is attached to the given view at construction and
 * detached in onDestroy, so the owner must call onDestroy when it is destroyed.
 */
package com.dw.onlyenough.ui.find;

import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.FindContract;
import com.dw.onlyenough.util.InputMethodUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.StringUtils;

public class CommonDelegate implements View.OnClickListener {
    private final BaseMvpActivity activity;
    private LinearLayout linearcommend;
    private TextView btnsend;
    private EditText editsendcontent;
    private View viewdismiss;
    private final FindContract.PresenterCommont presenter;
    /**
     * Id of the item being commented on; send does not call sendCommont while this is null or
     * empty.
     */
    private String fid;

    public CommonDelegate(BaseMvpActivity activity, FindContract.iViewCommont iViewCommont) {
        this.activity = activity;

        presenter = new FindContract.PresenterCommont();
        presenter.attach(iViewCommont);
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void addCommontView() {
        // 在当前的界面窗口添加view
        ContentFrameLayout content = (ContentFrameLayout) activity.getWindow().findViewById(android.R.id.content);
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against the frame.
        View CommentView = LayoutInflater.from(activity).inflate(R.layout.view_commend_edit_text, null);
        linearcommend = (LinearLayout) CommentView.findViewById(R.id.linear_commend);
        btnsend = (TextView) CommentView.findViewById(R.id.btn_send);
        editsendcontent = (EditText) CommentView.findViewById(R.id.edit_send_content);
        viewdismiss = CommentView.findViewById(R.id.view_dismiss);

        viewdismiss.setOnClickListener(this);
        btnsend.setOnClickListener(this);

        content.addView(CommentView);
    }

    public void showCommontView() {
        linearcommend.setVisibility(View.VISIBLE);
        // Cleared on each show so an earlier draft does not reappear. Focus is requested before
        // the keyboard opens so that typing lands in this field.
        editsendcontent.setText("");
        editsendcontent.requestFocus();
        InputMethodUtil.show();
    }

    public void hide() {
        linearcommend.setVisibility(View.GONE);
        // Hiding the keyboard needs the activity, unlike show, because it acts on the activity's
        // window.
        InputMethodUtil.hide(activity);
    }


    @Override
    public void onClick(View v) {
        // The same listener serves both the dismiss area and the send button, so the click is
        // dispatched by view id.
        switch (v.getId()) {
            case R.id.view_dismiss:
                hide();
                break;
            case R.id.btn_send:
                send();
                break;
        }
    }

    /**
     * Checks run in order: blank text, including whitespace only once trimmed, shows a toast and
     * stops. A missing fid is then reported through the presenter. Only after both checks pass is
     * the comment sent.
     */
    private void send() {
        String content = editsendcontent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(fid)) {
            presenter.makeMessage("评论id为空");
            return;
        }

        presenter.sendCommont(fid, content);
    }

    public void onDestroy() {
        presenter.dettach();
    }
}

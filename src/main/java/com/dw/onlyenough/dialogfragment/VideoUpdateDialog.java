/*
 * A dialog docked at the bottom of the screen that offers two video choices, shooting or picking a
 * file, plus a cancel button. onAttach requires the host context to implement Back. onCreateView
 * inflates and binds the layout, and onStart then sizes the window. Each choice calls the host's
 * matching Back method before the dialog dismisses. The bindings live from onCreateView until
 * onDestroyView unbinds them.
 */
package com.dw.onlyenough.dialogfragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dw.onlyenough.R;
import com.dw.onlyenough.util.AnimationUtils;

import java.util.List;

public class VideoUpdateDialog extends AppCompatDialogFragment {

    Unbinder unbinder;
    private View view;
    private List data;
    private Back mBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host context lacks Back, so the click handler can call mBack
        // without a null check.
        if (!(context instanceof Back)) throw new RuntimeException(
                "context not implements Back");
        mBack = (Back) context;
    }

    public static VideoUpdateDialog newInstance() {
        Bundle args = new Bundle();
        VideoUpdateDialog fragment = new VideoUpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window layout is set here because the dialog's window exists by onStart. It pins the
        // dialog to the bottom edge at full width, with a transparent background so only the
        // inflated layout shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, and that
        // happens only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_publish, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        AnimationUtils.slideToUp(view);
        return view;
    }

    private void initView() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setData(List data) {
        this.data = data;
    }

    @OnClick({R.id.dialog_video_shot, R.id.dialog_video_file, R.id.dialog_video_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_video_shot:
                // mBack is called before dismiss, while the fragment is still attached to its
                // host.
                mBack.shot();
                dismiss();
                break;
            case R.id.dialog_video_file:
                mBack.file();
                dismiss();
                break;
            case R.id.dialog_video_cancle:
                dismiss();
                break;
        }
    }

    public interface Back {
        void shot();

        void file();
    }
}

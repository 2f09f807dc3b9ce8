/*
 * A dialog that shows upload progress and cannot be cancelled by the user. The host must implement
 * Back. Callers push values through setProgress while the view is bound, then close the dialog
 * with dismiss(vid), which dismisses and hands vid to the host's back method.
 */
package com.dw.onlyenough.dialogfragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dw.onlyenough.R;

public class VideoUpdateLoadingDialog extends AppCompatDialogFragment {

    Unbinder unbinder;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private View view;
    private Back mBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof Back)) throw new RuntimeException(
                "context not implements Back");
        mBack = (Back) context;
    }

    public static VideoUpdateLoadingDialog newInstance() {
        Bundle args = new Bundle();
        VideoUpdateLoadingDialog fragment = new VideoUpdateLoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full width with a transparent background once the dialog window
        // exists. Unlike the picker dialog, the gravity is left unchanged.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_uploading, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Blocks dismissal by the back key and by touching outside, so only code that calls a
        // dismiss method closes this dialog.
        setCancelable(false);
        return view;
    }

    private void initView() {

    }

    public void setProgress(int progress) {
        // progressBar is assigned only by ButterKnife.bind in onCreateView and is unbound in
        // onDestroyView, so call this between those two.
        progressBar.setProgress(progress);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void dismiss(String vid) {
        // Closes the dialog first, then reports vid to the host through mBack.
        super.dismiss();
        mBack.back(vid);
    }

    public interface Back {
        void back(String vid);
    }
}

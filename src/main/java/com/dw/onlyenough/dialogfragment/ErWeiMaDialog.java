/*
 * Shows one image inside a dialog with no title and a transparent window background. The image is
 * loaded by GlideManagerUtils from the string passed to newInstance into a 200 dp square ImageView
 * built in code.
 */
package com.dw.onlyenough.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;

public class ErWeiMaDialog extends AppCompatDialogFragment {

    /**
     * The string is kept in the fragment arguments, which Android restores when it recreates the
     * fragment, not in a field.
     */
    public static ErWeiMaDialog newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        ErWeiMaDialog fragment = new ErWeiMaDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Clears the window background so only the image is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, and that
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        String data = getArguments().getString("data");

        // 200 dp converted to pixels for the current screen, used for both width and height.
        int dip2px = DisplayUtil.dip2px(getContext(), 200);

        ImageView imageView = new ImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dip2px, dip2px);
        imageView.setLayoutParams(layoutParams);

        GlideManagerUtils.loadImg(data, imageView);

        return imageView;
    }

    @OnClick({R.id.dialog_sure_btn, R.id.dialog_canle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_sure_btn:
            case R.id.dialog_canle_btn:
                dismiss();
                break;
        }
    }


}

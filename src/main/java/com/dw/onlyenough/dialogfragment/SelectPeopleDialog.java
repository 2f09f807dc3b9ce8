/*
 * A full-width dialog pinned to the bottom of the screen that shows the strings from newInstance
 * on an EasyPickerView wheel. Only the index where scrolling stops is recorded. The sure button
 * reports the string at that index to the host through SelectPeopleBack and closes; cancel just
 * closes. The host context must implement SelectPeopleBack or attaching fails.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dw.onlyenough.R;
import com.dw.onlyenough.util.AnimationUtils;
import com.dw.onlyenough.widget.EasyPickerView;
import com.gartetro.base.util.ListUtils;

import java.util.ArrayList;

/**
 * Description:SelectPeopleDialog
 */

public class SelectPeopleDialog extends AppCompatDialogFragment {

    private View view;
    Unbinder unbinder;
    @BindView(R.id.cpv)
    EasyPickerView cpv;

    /**
     * Read from the arguments in initView; confirming is skipped while it is null or empty.
     */
    private ArrayList<String> data;
    /**
     * Starts at 0, so confirming without scrolling reports the first entry.
     */
    private int curIndex;
    private SelectPeopleBack selectPeopleBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check runs at attach time, so a wrong host fails at once instead of on the first
        // confirm.
        if (context instanceof SelectPeopleBack) {
            selectPeopleBack = (SelectPeopleBack) context;
        } else {
            throw new RuntimeException("context not implements SelectPeopleBack");
        }
    }

    public static SelectPeopleDialog newInstance(ArrayList<String> data) {
        Bundle args = new Bundle();
        args.putStringArrayList("data",data);
        SelectPeopleDialog fragment = new SelectPeopleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity and full width are applied to the window attributes here, once the dialog
        // window exists.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with no parent. bind must follow, and must come before initView, which uses the
        // bound cpv.
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        unbinder = ButterKnife.bind(this, view);

        initView();

        AnimationUtils.slideToUp(view);
        return view;
    }

    private void initView() {
        data = getArguments().getStringArrayList("data");
        // With an empty list the picker gets no data and no listener, so curIndex stays 0.
        if (!ListUtils.isEmpty(data)) {
            cpv.setDataList(data);
            cpv.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int curIndex)
                {

                }

                @Override
                public void onScrollFinished(int curIndex) {
                    SelectPeopleDialog.this.curIndex = curIndex;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView so the fragment does not hold on to the
        // destroyed views.
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_sure_btn, R.id.dialog_canle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_sure_btn:
                // The sure case has no break, so after reporting it falls into the cancel case and
                // dismisses as well.
                if (!ListUtils.isEmpty(data)) {
                    selectPeopleBack.back(data.get(curIndex));
                }
            case R.id.dialog_canle_btn:
                dismiss();
                break;
        }
    }


    public interface SelectPeopleBack {
        public void back(String name);
    }
}

/*
 * A full-width bottom dialog listing items in a RecyclerView whose rows are built by the host
 * through SelectTypeBack.viewHolder. The items come from setData, not from the arguments, and are
 * copied into the adapter once when the view is created, so setData has to run before the dialog
 * is shown. Tapping a row reports that item through back and closes the dialog; the sure button
 * reports the item at curIndex.
 */
package com.dw.onlyenough.dialogfragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class SelectTypeDialog extends AppCompatDialogFragment implements RecyclerArrayAdapter.OnItemClickListener {

    private View view;
    Unbinder unbinder;
    @BindView(R.id.dialog_sure_recycler)
    RecyclerView recycler;

    private RecyclerArrayAdapter adapter;
    /**
     * Raw list handed in by setData; the host's back receives its elements.
     */
    private List data;
    /**
     * Host context, checked in onAttach; it also supplies the view holder for each row.
     */
    private SelectTypeBack selectBack;
    /**
     * Set only by onItemClick, so it stays 0 until a row is tapped.
     */
    private int curIndex;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectTypeBack) {
            selectBack = (SelectTypeBack) context;
        } else {
            throw new RuntimeException("context not implements SelectTypeBack");
        }
    }

    public static SelectTypeDialog newInstance() {
        Bundle args = new Bundle();
        SelectTypeDialog fragment = new SelectTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_type, null);
        // bind must come before initView, which uses the bound recycler.
        unbinder = ButterKnife.bind(this, view);

        initView();

        AnimationUtils.slideToUp(view);
        return view;
    }

    private void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each view holder is created by the host, so the dialog itself knows nothing of the item
        // type or row layout.
        recycler.setAdapter(adapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return selectBack.viewHolder(parent, viewType);
            }
        });

        // The items are added once; later setData calls change the field but do not reach the
        // adapter.
        adapter.addAll(data);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_sure_btn, R.id.dialog_canle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_sure_btn:
                // Reports the last clicked row, or index 0 if none was clicked, when the list holds
                // it, then falls through to dismiss.
                if (data != null && curIndex < data.size()) {
                    selectBack.back(data.get(curIndex));
                }
            case R.id.dialog_canle_btn:
                dismiss();
                break;
        }
    }

    /**
     * Keeps the list by reference; call it before show so that initView sees it.
     */
    public void setData(List data) {
        this.data = data;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        curIndex = position;
        selectBack.back(data.get(position));
        dismiss();
    }

    /**
     * The dialog holds the host as a raw type, so the elements of data must be of the host's T: a
     * host implementing SelectTypeBack<Foo> throws ClassCastException when back receives anything
     * else.
     */
    public interface SelectTypeBack<T> {

        BaseViewHolder<T> viewHolder(ViewGroup parent, int viewType);

        void back(T data);

    }

}

/*
 * Complaint form. It loads feedback types from the presenter into a vertical list and lets the
 * user pick one of them. The title bar menu opens the feedback history with a "Complaint" flag. On
 * submit it passes the chosen type list, the content EditText and the "id" extra to the presenter,
 * and closes when the presenter replies. Single choice works by remembering the last tapped row in
 * preSelect and keeping selectposition to that row's text.
 */
package com.dw.onlyenough.ui.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.FeedbackType;
import com.dw.onlyenough.contract.CommentContract;
import com.dw.onlyenough.ui.my.about.HistoryFeedbackActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends BaseMvpActivity<CommentContract.iViewComplaint, CommentContract.PresenterComplaint> implements CommentContract.iViewComplaint {

    @BindView(R.id.complaint_titlebar)
    TitleBar titlebar;
    @BindView(R.id.complaint_radioGroup)
    RecyclerView radioGroup;
    @BindView(R.id.complaint_content)
    EditText content;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    private RecyclerArrayAdapter<String> adapter;
    /**
     * This list holds at most one entry, because each tap removes the previous choice before
     * adding the new one.
     */
    private List<String> selectposition;
    /**
     * The last tapped row; it stays null until the first tap, which is why the listener checks it.
     */
    TextView preSelect;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sureTvBtn.setText("提   交");
        radioGroup.setLayoutManager(new LinearLayoutManager(this));
        radioGroup.setAdapter(adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<String>(parent, R.layout.item_complaint) {
                    @Override
                    public void setData(String data) {
                        ((TextView) itemView).setText(data);
                    }
                };
            }
        });
        // The request is made after the adapter exists, so feedbackTypeBack always has an adapter
        // to fill.
        presenter.feedbackType();
    }

    @Override
    protected void initListener() {
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Bundle bundle = new Bundle();
                // The flag tells the history screen that it was opened from the complaint form.
                bundle.putBoolean("Complaint", true);
                GoToHelp.go(ComplaintActivity.this, HistoryFeedbackActivity.class, bundle);
            }
        });
        // The list is created here, not at its declaration, so it is null until initListener has
        // run.
        selectposition = new ArrayList<>();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextView tv = (TextView) view;
                String s = tv.getText() + "";
                // Tapping A then B first deselects and removes A, then selects and adds B, leaving
                // [B]. Tapping A twice removes it and adds it again, so it stays [A] and stays
                // selected.
                if (preSelect != null) {
                    preSelect.setSelected(false);
                    selectposition.remove(preSelect.getText() + "");
                }
                preSelect = tv;
                preSelect.setSelected(true);
                selectposition.add(preSelect.getText() + "");
            }
        });
    }

    @Override
    public CommentContract.PresenterComplaint initPresenter() {
        return new CommentContract.PresenterComplaint();
    }


    @OnClick(R.id.sure_tv_btn)
    public void onViewClicked() {
        // The order id is read from the Intent at submit time rather than stored earlier.
        presenter.complaint(selectposition, content,getIntent().getStringExtra("id"));
    }


    @Override
    public void feedbackTypeBack(FeedbackType feedbackType) {
        adapter.addAll(feedbackType.type);
    }

    @Override
    public void complaintBack(Object o) {
        // finish is called without setResult, so the caller gets the default cancelled result.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

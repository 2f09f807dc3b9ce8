/*
 * Collects free-text feedback and sends it through MyContract.PresenterFeedback when the confirm
 * button is tapped, then closes once feedbackBack reports back. The title bar's menu opens
 * HistoryFeedbackActivity to show earlier submissions.
 */
package com.dw.onlyenough.ui.my.about;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.MyContract;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.bean.HttpResult;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.widget.TitleBar;

/**
 * 反馈意见
 */
public class FeedbackActivity extends BaseMvpActivity<MyContract.iViewFeedback, MyContract.PresenterFeedback> implements MyContract.iViewFeedback {
    @BindView(R.id.feedback_editText)
    EditText feedbackEditText;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    @BindView(R.id.feedback_titleBart)
    TitleBar feedbackTitleBart;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The confirm button's label is set in code rather than in the layout.
        sureTvBtn.setText("提交意见");
    }

    @Override
    protected void initListener() {
        feedbackTitleBart.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                GoToHelp.go(FeedbackActivity.this,HistoryFeedbackActivity.class);
            }
        });
    }

    /**
     * 提交意见
     */
    @OnClick(R.id.sure_tv_btn)
    public void onViewClicked() {
        // Appending "" turns the Editable into a String. Empty text is not checked here and is
        // sent as it is.
        presenter.feedback(feedbackEditText.getText()+"");
    }

    @Override
    public MyContract.PresenterFeedback initPresenter() {
        return new MyContract.PresenterFeedback();
    }

    @Override
    public void feedbackBack(HttpResult data) {
        // Any result passed to feedbackBack closes the screen; the data itself is not read.
        finish();
    }

}

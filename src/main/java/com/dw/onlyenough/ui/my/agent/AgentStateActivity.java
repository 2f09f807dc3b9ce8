/*
 * Shows the status of an agent application from the ApplyAgent parcel in the intent. initView
 * picks the header background, image and refill button by status, and in every case fills the
 * title and description from the record. The close control finishes the screen. The refill control
 * reopens AgentActivity with the same extras, so the application can be edited and sent again.
 */
package com.dw.onlyenough.ui.my.agent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ApplyAgent;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.GoToHelp;

/**
 * 代理状态
 */
public class AgentStateActivity extends BaseFragmentActivity {

    @BindView(R.id.agent_state_image)
    ImageView ivImage;
    @BindView(R.id.agent_state_titlebg)
    RelativeLayout rlTitlebg;
    @BindView(R.id.agent_state_title)
    TextView tvTitle;
    @BindView(R.id.agent_state_intro)
    TextView tvIntro;
    @BindView(R.id.agent_state_refill)
    TextView tvRefill;
    private ApplyAgent applyAgent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agent_state;
    }

    @Override
    protected void initData() {
        applyAgent = getIntent().getParcelableExtra("ApplyAgent");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Status 0, and any value other than 1 or 2, keeps the layout's own header and image; only
        // status 1 makes the refill button visible here.
        if (applyAgent.status == 0) {    //刚申请完还没通过成功或失败的状态
        } else if (applyAgent.status == 1) {  //失败
            rlTitlebg.setBackgroundResource(R.mipmap.pic10_);
            ivImage.setImageResource(R.mipmap.pic77);
            tvRefill.setVisibility(View.VISIBLE);
        } else if (applyAgent.status == 2) {  //成功
            rlTitlebg.setBackgroundResource(R.mipmap.pic9_);
            ivImage.setImageResource(R.mipmap.pic76);
        }
        tvTitle.setText(applyAgent.identify_title);
        tvIntro.setText(applyAgent.identify_desc);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.agent_state_cha, R.id.agent_state_refill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agent_state_cha:
                finish();
                break;
            case R.id.agent_state_refill:
                // Passing the whole extras bundle hands AgentActivity the same ApplyAgent record,
                // so its form opens prefilled.
                GoToHelp.go(AgentStateActivity.this, AgentActivity.class, getIntent().getExtras());
                break;
        }
    }
}

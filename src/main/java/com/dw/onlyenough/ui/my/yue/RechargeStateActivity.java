/*
 * Shows the outcome screen after a recharge or a withdrawal request. initData reads the "from"
 * extra before initView uses it. Any value other than from_getmoney keeps the recharge layout. A
 * value of 1 swaps the image and message and hides the balance line and recharge button. Both the
 * close icon and the back key start BalanceActivity.
 */
package com.dw.onlyenough.ui.my.yue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.GoToHelp;

public class RechargeStateActivity extends BaseFragmentActivity {
    @BindView(R.id.recharge_state_cha)
    ImageView rechargeStateCha;
    @BindView(R.id.recharge_state_image)
    ImageView rechargeStateImage;
    @BindView(R.id.recharge_state_state)
    TextView rechargeStateState;
    @BindView(R.id.recharge_state_yue)
    TextView rechargeStateYue;
    @BindView(R.id.recharge_state_recharge)
    TextView recharge;

    private int from;// 从哪里来 0是充值，1是提现
    /**
     * The value of the "from" extra that selects the withdrawal layout; initView compares it with
     * from.
     */
    public static int from_getmoney = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_state;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which leaves the recharge layout unchanged.
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (from == from_getmoney) {
            rechargeStateImage.setImageResource(R.mipmap.pic34);
            rechargeStateState .setText("提现申请已提交，我们将尽快处理!");
            // INVISIBLE keeps the balance line's space in the layout, while GONE below removes the
            // button's space entirely.
            rechargeStateYue.setVisibility(View.INVISIBLE);
            recharge.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.recharge_state_cha, R.id.recharge_state_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_state_cha:
                // The close icon reuses the back behavior, so both lead to the same screen.
                onBackPressed();
                break;
            case R.id.recharge_state_recharge:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back handling and does not call super; it starts BalanceActivity
        // instead.
        GoToHelp.go(this, BalanceActivity.class);
    }
}

/*
 * A message centre with two rows, order messages and system messages. Each row shows a summary on
 * its right and opens its own list screen when tapped. The presenter's message request is answered
 * by messageBack, which writes both summaries. The request is sent from initView and again from
 * every onResume, so the summaries refresh when the user returns from either list.
 */
package com.dw.onlyenough.ui.my.message;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Message;
import com.dw.onlyenough.contract.MessageContract;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;

public class MessageActivity extends BaseMvpActivity<MessageContract.iViewMessage, MessageContract.PresenterMessage> implements MessageContract.iViewMessage {


    @BindView(R.id.message_order)
    SuperTextView messageOrder;
    @BindView(R.id.message_system)
    SuperTextView messageSystem;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter.message();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public MessageContract.PresenterMessage initPresenter() {
        return new MessageContract.PresenterMessage();
    }


    /**
     * The ids listed here must match the switch cases below; any other id falls through and
     * nothing happens.
     */
    @OnClick({R.id.message_order, R.id.message_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_order:

                GoToHelp.go(MessageActivity.this, MessageOrderActivity.class);

                break;
            case R.id.message_system:

                GoToHelp.go(MessageActivity.this, MessageSystemActivity.class);

                break;

        }
    }


    @Override
    public void messageBack(Message data) {
        // data must be non-null. Its order_msg and system_msg values go straight into the
        // right-hand text of the two rows.
        messageOrder.setRightString(data.order_msg);
        messageSystem.setRightString(data.system_msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.message();
    }
}

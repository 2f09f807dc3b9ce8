/*
 * Shows a paged list of system messages, reusing the order-message layout and presenter with type
 * fixed to 2. Paging works as in the order list: presenter.page is raised before each load-more
 * call, and messageListBack clears the adapter when that counter is 1. Deleting bypasses the
 * presenter. A long press opens a confirm dialog, and deleteMsg then posts the message id with the
 * stored user id and key. A reply with status 1 reloads the first page rather than removing a
 * single row.
 */
package com.dw.onlyenough.ui.my.message;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.MessageDetailAdapter;
import com.dw.onlyenough.bean.MessageList;
import com.dw.onlyenough.contract.MessageContract;
import com.dw.onlyenough.dialogfragment.HintDialog;
import com.dw.onlyenough.util.RefreshUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.bean.HttpResult;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.widget.TitleBar;

import java.util.List;

import org.json.JSONObject;

public class MessageSystemActivity extends BaseMvpActivity<MessageContract.iViewMessageOrder, MessageContract.PresenterMessageOrder> implements MessageContract.iViewMessageOrder {


    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.message_order_titlebar)
    TitleBar titlebar;
    private MessageDetailAdapter adapter;
    private int type;

    @Override
    protected int getContentViewId() {
        // This screen uses the same layout as the order list, so the title is replaced in
        // initView.
        return R.layout.activity_message_order;
    }

    @Override
    protected void initData() {
        // Sent with every list request, including the reload after a delete, to select system
        // messages.
        type=2;

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The title bar shows "消息详情" (message details) instead of the layout's own title.
        titlebar.setNameText("消息详情");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter = new MessageDetailAdapter(this));
        adapter.setMyClick(new MessageDetailAdapter.MyClick() {
            @Override
            public void onLongClick(String msgId) {
                // The dialog asks "是否删除该消息？" (delete this message?). deleteMsg runs only from
                // onSureClick, and the adapter supplies the id of the message that was
                // long-pressed.
                new HintDialog("温馨提醒", "是否删除该消息？", MessageSystemActivity.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {

                        deleteMsg(msgId);
                    }
                }).show();
            }
        } );
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // presenter.page is raised before the request, so after page 1 the footer asks for
                // page 2, and the reply is appended.
                presenter.messageListMore(++presenter.page);
            }

            @Override
            public void onMoreClick() {

            }
        });
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout
                .BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down asks for page 1; the reply replaces the rows because presenter.page is
                // compared with 1 in messageListBack.
                presenter.messageList(1,type);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        adapter.setNoMore(R.layout.view_nomore);
        presenter.messageList(1,type);   //type=1是订单消息 type=2是系统消息


    }

    @Override
    protected void initListener() {

    }

    @Override
    public MessageContract.PresenterMessageOrder initPresenter() {
        return new MessageContract.PresenterMessageOrder();
    }

    @Override
    public void messageListBack(List<MessageList> data) {
        if (presenter.page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
    }

    @Override
    public void delMessageBack(HttpResult data, int adapterPosition) {

    }

    /**
     * Posts user_id and key, both read from AppConfig, together with msg_id, through the shared
     * HttpUtils from App. The result is handled in the callbacks: a parsed reply shows its message
     * text as a toast and, on status 1, reloads page one; a transport failure shows a retry
     * message.
     */
    public void deleteMsg(String id) {
        RequestParams params = new RequestParams();
        String pathUrla = "https://shop.example/UserSide/users/delMessage";

        params.addBodyParameter("user_id", AppConfig.getAppConfig().get("user_id"));
        params.addBodyParameter("key", AppConfig.getAppConfig().get("key"));
        params.addBodyParameter("msg_id", id);

        App.GetHttpUtils().send(HttpRequest.HttpMethod.POST, pathUrla, params, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The body is read as text and parsed as JSON. If parsing fails, or the message or
                // status field is missing, the exception is caught and neither a toast nor a
                // reload happens.
                String result_code = responseInfo.result.toString();
                Log.e("devtag", "delete = " + result_code);
                try {
                    JSONObject obj = new JSONObject(result_code);
                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    // Status 1 counts as success. Requesting page 1 again refreshes the whole
                    // list, which is how the deleted row disappears.
                    if (obj.getInt("status") == 1) {
                        presenter.messageList(1,type);

                    }


                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network or HTTP failure the list is left unchanged, and "网络异常，请重试" (network
                // error, please try again) is shown.
                makeMessage("网络异常，请重试");
            }
        });
    }

}

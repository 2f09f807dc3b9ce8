/*
 * Shows the user's profile tab. On each onResume it asks MyContract.Presenter for the user-center
 * data. That data returns through indexBack, which fills in the name, phone, avatar and badge
 * counts, or through reLogin, which resets the views to the signed-out layout. Every bound tap
 * first checks the app's login flag and opens LoginActivity when it is false; otherwise the tap
 * opens the matching screen. The agent row also asks a second presenter for agent info and picks
 * one of two agent screens in agentInfoBack.
 */
package com.dw.onlyenough.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ApplyAgent;
import com.dw.onlyenough.bean.UserCenter;
import com.dw.onlyenough.contract.AgentContract;
import com.dw.onlyenough.contract.MyContract;
import com.dw.onlyenough.dialogfragment.ErWeiMaDialog;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.ui.my.about.AboutActivity;
import com.dw.onlyenough.ui.my.addr.AddressActivity;
import com.dw.onlyenough.ui.my.agent.AgentActivity;
import com.dw.onlyenough.ui.my.agent.AgentStateActivity;
import com.dw.onlyenough.ui.my.daijinquan.MyDaiJinQuanActivity;
import com.dw.onlyenough.ui.my.message.MessageActivity;
import com.dw.onlyenough.ui.my.partner.MyPartnerActivity;
import com.dw.onlyenough.ui.my.personal.PersonalInfoActivity;
import com.dw.onlyenough.ui.my.red.RedActivity;
import com.dw.onlyenough.ui.my.yue.BalanceActivity;
import com.dw.onlyenough.util.BadgeViewUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;

import java.util.Map;
import java.util.Set;

/**
 * 我的
 */
public class MyFragment extends BaseMvpFragment<MyContract.iView, MyContract.Presenter> implements MyContract.iView, AgentContract.iViewAgentInfo {
    @BindView(R.id.my_head)
    ImageView myHead;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_phone)
    TextView myPhone;
    @BindView(R.id.my_login)
    TextView myLogin;
    @BindView(R.id.my_yue)
    TextView myYue;
    @BindView(R.id.my_hongbao)
    View myHongbao;
    @BindView(R.id.my_daijinquan)
    View myDaijinquan;
    @BindView(R.id.my_message)
    View myMessage;

    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Kept so that onDestroyView can call unbind, which releases the bound view fields and click
     * listeners.
     */
    Unbinder unbinder;
    /**
     * Created in initData without a view. It is attached to this fragment only when the agent row
     * is tapped, and it is detached in onDestroyView.
     */
    private AgentContract.PresenterAgentInfo presenterAgentInfo;
    /**
     * Last profile received in indexBack. It stays null until the first load succeeds, and while
     * it is null the share row does nothing.
     */
    private UserCenter userCenter;

    @Override
    protected int getlayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile each time the fragment resumes, including on return from the screens
        // it opens, so names and counts are fetched again.
        presenter.index(getContext());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public MyContract.Presenter initPresenter() {
        return new MyContract.Presenter();
    }

    @Override
    protected void initData() {
        // No view is attached here; onViewClicked attaches this fragment just before requesting
        // agent info, so the result reaches agentInfoBack.
        presenterAgentInfo = new AgentContract.PresenterAgentInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout and stores
        // the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the agent presenter's link to this fragment before unbind clears the bound views.
        presenterAgentInfo.dettach();
        unbinder.unbind();
    }

    /**
     * 绑定点击
     */
    @OnClick({R.id.my_head, R.id.my_name, R.id.my_phone, R.id.my_login, R.id.my_yue, R.id.my_hongbao
            , R.id.my_daijinquan, R.id.my_message, R.id.my_address, R.id.my_favorites
            , R.id.my_publishinfo, R.id.my_dynamic, R.id.my_partner, R.id.my_share, R.id.my_agent, R.id.my_about})
    public void onViewClicked(View view) {
        // Guard for every bound id: with no login, any tap goes to LoginActivity and the switch
        // below does not run.
        if (!App.getAppContext().islogin()) {
            GoToHelp.go(getActivity(), LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            // The avatar, name and phone rows share one destination.
            case R.id.my_head:
            case R.id.my_name:
            case R.id.my_phone:
                GoToHelp.go(getActivity(), PersonalInfoActivity.class);
                break;
            case R.id.my_login:
                GoToHelp.go(getActivity(), LoginActivity.class);
                break;
            case R.id.my_yue:
                GoToHelp.go(getActivity(), BalanceActivity.class);
                break;
            case R.id.my_hongbao:
                GoToHelp.go(getActivity(), RedActivity.class);
                break;
            case R.id.my_daijinquan:
                GoToHelp.go(getActivity(), MyDaiJinQuanActivity.class);
                break;
            case R.id.my_message:
                GoToHelp.go(getActivity(), MessageActivity.class);
                break;
            case R.id.my_address:
                GoToHelp.go(getActivity(), AddressActivity.class);
                break;
            case R.id.my_favorites:
                GoToHelp.go(getActivity(), MyFavoritesActivity.class);
                break;
            case R.id.my_publishinfo:
                GoToHelp.go(getActivity(), MyPublishInfoActivity.class);
                break;
            case R.id.my_dynamic:
                GoToHelp.go(getActivity(), MyDynamicActivity.class);
                break;
            case R.id.my_partner:
                GoToHelp.go(getActivity(), MyPartnerActivity.class);
                break;
            case R.id.my_share:
                // The dialog is built from userCenter.extend, so a tap before indexBack has
                // delivered data is ignored.
                if (userCenter != null)
                    ErWeiMaDialog.newInstance(userCenter.extend).show(getChildFragmentManager(), "");
                break;
            case R.id.my_agent:
                // Attaching on each tap ensures agentInfoBack is delivered here; the status in the
                // reply decides which agent screen opens.
                presenterAgentInfo.attach(this);
                presenterAgentInfo.agentInfo();
                break;
            case R.id.my_about:
                GoToHelp.go(getActivity(), AboutActivity.class);
                break;
        }
    }

    @Override
    public void indexBack(UserCenter data) {
        // Keeps the profile for the share row and stores its pay_password value in AppConfig under
        // the key pay_password.
        userCenter = data;
        AppConfig.getAppConfig().set("pay_password",data.pay_password);
        // myName is null when the views are not bound, for example when a reply arrives after
        // onDestroyView; then only the stored data is updated.
        if (myName != null) {
            myName.setVisibility(View.VISIBLE);
            myPhone.setVisibility(View.VISIBLE);
            myLogin.setVisibility(View.GONE);
            GlideManagerUtils.loadCircleImg(data.head_portrait, myHead);
            myName.setText(StringUtils.isEmpty(data.nickname) ? "--" : data.nickname);
            myPhone.setText(StringUtils.isEmpty(data.mobile) ? "--" : data.mobile);
            // The unread total is the server's msg_num plus the unread count of every local chat
            // conversation from EMClient. For example, msg_num 2 with conversations holding 1 and
            // 3 unread shows 6.
            int msgCount = data.msg_num;
            //获取此账号所有会话
            Map<String, EMConversation> conversations = EMClient.getInstance()
                    .chatManager().getAllConversations();
            Set<String> strings = conversations.keySet();
            for (String key : strings) {
                EMConversation conversation = conversations.get(key);
                msgCount += conversation.getUnreadMsgCount();
            }
            // A total of zero or less hides the count instead of showing 0.
            if (msgCount > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(msgCount + "");
            } else {
                tvCount.setVisibility(View.GONE);
            }

            // The my_hongbao and my_daijinquan rows take their badge numbers directly from
            // bonus_number and cash_number.
            BadgeViewUtil.setBadgeView(data.bonus_number, myHongbao);
            BadgeViewUtil.setBadgeView(data.cash_number, myDaijinquan);
        }
    }

    @Override
    public void reLogin(ApiException ex) {
        // Same unbound-view guard as indexBack. When ex is null, the views reset without showing a
        // message.
        if (myName != null) {
            if (ex != null) {
                makeMessage(ex.getMessage());
            }
            GlideManagerUtils.loadCircleImg("", myHead);
            // Signed-out layout: name and phone hidden, login entry shown, message count hidden
            // with its text set to 0, and both row badges set to 0.
            myName.setVisibility(View.GONE);
            myPhone.setVisibility(View.GONE);
            myLogin.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
            tvCount.setText("0");
            BadgeViewUtil.setBadgeView(0, myHongbao);
            BadgeViewUtil.setBadgeView(0, myDaijinquan);
        }
    }

    @Override
    public void agentInfoBack(ApplyAgent data) {
        // The whole ApplyAgent is passed on as a Parcelable under the key ApplyAgent.
        Bundle bundle = new Bundle();
        bundle.putParcelable("ApplyAgent", data);
        // Status 3 opens AgentActivity. Every other status, including an unexpected code, opens
        // AgentStateActivity with the same bundle.
        if (data.status == 3) {
            GoToHelp.go(getActivity(), AgentActivity.class, bundle);
        } else {
            GoToHelp.go(getActivity(), AgentStateActivity.class, bundle);
        }
    }

}

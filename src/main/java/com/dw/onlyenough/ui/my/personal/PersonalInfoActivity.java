/*
 * Shows and edits the signed-in user's profile. initView asks the presenter for the profile
 * through index(), and indexBack fills the rows, loads the round avatar and caches the name and
 * avatar path in AppConfig. Row clicks open other screens, start the avatar picker or show
 * dialogs. Screens started with the Modify request code and the picker report back through
 * onActivityResult, which either uploads the chosen image or calls index() again so the rows
 * refresh. The UserCenter kept in data decides which branch several of the clicks take.
 */
package com.dw.onlyenough.ui.my.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.UserCenter;
import com.dw.onlyenough.contract.PersonalContract;
import com.dw.onlyenough.util.DisplayU;
import com.dw.onlyenough.util.ResourcesUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;

import java.io.File;

public class PersonalInfoActivity extends BaseMvpActivity<PersonalContract.iView, PersonalContract.Presenter> implements PersonalContract.iView, DisplayU.DialogBack {

    @BindView(R.id.personal_info_head)
    SuperTextView head;
    @BindView(R.id.personal_info_name)
    SuperTextView name;
    @BindView(R.id.personal_info_realname)
    SuperTextView realname;
    @BindView(R.id.personal_info_phone)
    SuperTextView phone;
    @BindView(R.id.sure_tv_btn)
    TextView sure;
    /**
     * Set in initView before index() is requested, so it is ready when indexBack draws the avatar
     * into it.
     */
    private TextView rightTextView;
    @BindView(R.id.personal_info_wx)
    SuperTextView wx;
    @BindView(R.id.personal_info_paypsw)
    SuperTextView paypsw;
    /**
     * Request codes told apart in onActivityResult: BGA_IMG for the photo picker, and Modify for
     * every ModifyUserInfoActivity launch, both nickname and real name.
     */
    private static final int BGA_IMG=1101;
    private static final int Modify=1102;
    /**
     * Last profile delivered to indexBack; it is null until the first load, and while it is null
     * the real-name and pay-password clicks do nothing.
     */
    private UserCenter data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The child fetched here is the text view whose right compound drawable shows the avatar.
        rightTextView = (TextView)head.findViewById(head.getViewId(4));
        sure.setText("退出登录");
        // Starts the first profile load; the result arrives in indexBack.
        presenter.index();
    }

    @Override
    protected void initListener() {
        paypsw.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
            }
        });
    }

    @Override
    public PersonalContract.Presenter initPresenter() {
        return new PersonalContract.Presenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sure_tv_btn, R.id.personal_info_head, R.id.personal_info_name, R.id.personal_info_realname, R.id.personal_info_phone, R.id.personal_info_loginpsw, R.id.personal_info_paypsw, R.id.personal_info_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv_btn:
                // Logs out through the application object, then closes this screen.
                App.getAppContext().loginOut();
                finish();
                break;
            case R.id.personal_info_head:
                // Opens the photo picker with the configured image directory and a count of 1; the
                // selection comes back under BGA_IMG.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(AppConfig.getAppConfig().getImagePath()), 1, null, false), BGA_IMG);
                break;
            case R.id.personal_info_name:
                Bundle bundle = new Bundle();
                bundle.putString("keyword","nickname");
                bundle.putString("title","用户名");
                // Uses the same request code as the real-name edit, so a successful save in either
                // case reloads the whole profile.
                GoToHelp.goResult(this, ModifyUserInfoActivity.class, Modify,bundle);
                break;
            case R.id.personal_info_realname:
                // A real name can be set only once: the tip dialog appears only when the loaded
                // profile has none, and its confirm button leads to sure(), which opens the
                // editor. When a name is already present, the click is ignored.
                if (data != null && StringUtils.isEmpty(data.realname)){
                    // This activity registers as the shared dialog helper's callback, which is why
                    // it implements sure() and cancel().
                    DisplayU.getInstall().setCallback(this);
                    DisplayU.getInstall().showTipDialog("真实姓名设置之后无法进行修改哟");
                }
                break;
            case R.id.personal_info_phone:
                if (data != null && !StringUtils.isEmpty(data.mobile)){

                }
                break;
            case R.id.personal_info_loginpsw:
                GoToHelp.go(this,ModifyPswActivity.class);
                break;
            case R.id.personal_info_paypsw:
                if (data == null) {
                    break;
                }
                // An empty pay_password means none has been set yet, so the set screen opens;
                // otherwise the change screen opens.
                if (StringUtils.isEmpty(data.pay_password)){
                    GoToHelp.go(this,SetPayPswActivity.class);
                }else {
                    GoToHelp.go(this,ModifyPayPswActivity.class);
                }
                break;
            case R.id.personal_info_wx:
                // This dialog gets its own anonymous callback. Confirming asks the presenter to
                // remove the binding, and offBindingBack then hides the row.
                DisplayU.getInstall().showTipDialog("解绑微信","确认解除与微信账号的绑定吗？","暂不解除","解除绑定").setCallback(new DisplayU.DialogBack() {
                    @Override
                    public void sure(View view) {
                        presenter.offBinding("wxUnionId");
                    }
                    @Override
                    public void cancel(View view) {

                    }
                });
                break;
        }
    }

    @Override
    public void sure(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword","realname");
        bundle.putString("title","真实姓名");
        GoToHelp.goResult(this, ModifyUserInfoActivity.class, Modify,bundle);
    }

    @Override
    public void cancel(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the list of selected images goes to the presenter for upload.
        if (resultCode == RESULT_OK && requestCode == BGA_IMG) {
            presenter.uploadhead(BGAPhotoPickerActivity.getSelectedImages(data));
        }else if (requestCode == Modify && resultCode == RESULT_OK) {
            presenter.index();
        }
    }

    @Override
    public void indexBack(UserCenter data) {
        this.data = data;
        // Avatar edge in pixels, converted from 50dp for this screen's density. It is used for
        // both the Glide size and the drawable bounds.
        int size = DisplayUtil.dip2px(this, 50);
        // Shows the default head image until the remote one arrives.
        rightTextView.setCompoundDrawables(null, null, ResourcesUtil.getCompoundDrawable(R.mipmap.head_photo_normal), null);
        String url = data.head_portrait;
        // Relative paths get the server base prepared in front; for example, img/a.png becomes the
        // base followed by img/a.png. Absolute http or https values and null pass through
        // unchanged.
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://shop-backend.example/" + url;
        }
        Glide.with(this)
                .load(url)
                .override(size, size)
                .transform(new GlideManagerUtils.GlideCircleTransform(this))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // setCompoundDrawables draws using the drawable's own bounds, so without
                        // this call the loaded image would have empty bounds and not appear at
                        // size.
                        resource.setBounds(0, 0, size, size);
                        rightTextView.setCompoundDrawables(null, null, resource, null);
                    }
        });
        name.setRightString(data.nickname);
        // An empty real name shows a grey placeholder, and a filled one shows in black1; this
        // matches the set-once rule in the click handler.
        if (StringUtils.isEmpty(data.realname)){
            realname.setRightString("未填写");
            realname.setRightTVColor(ResourcesUtil.getColor(R.color.gray));
        }else {
            realname.setRightString(data.realname);
            realname.setRightTVColor(ResourcesUtil.getColor(R.color.black1));
        }
        phone.setRightString(data.mobile);
        // Caches the nickname and the avatar path in AppConfig; the path is stored as received,
        // without the base prefix.
        AppConfig.getAppConfig().set("name",data.nickname);
        AppConfig.getAppConfig().set("headimage",data.head_portrait);
        String wxUnionId = data.wxUnionId;
        // The wx row is shown only when a union id is present, so the unbind click can only be
        // reached while an account is bound.
        if (StringUtils.isEmpty(wxUnionId)){
            wx.setVisibility(View.GONE);
        }else {
            wx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void offBindingBack() {
        wx.setVisibility(View.GONE);
    }
}

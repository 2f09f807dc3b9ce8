/*
 * Edits one profile value, named by the keyword extra, with the title extra used in the title bar,
 * in the hint and in the request. On confirm it sends the keyword, the typed value and the title
 * to the presenter. profileBack then returns RESULT_OK to the launching screen and closes.
 */
package com.dw.onlyenough.ui.my.personal;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.PersonalContract;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.widget.TitleBar;

public class ModifyUserInfoActivity extends BaseMvpActivity<PersonalContract.iViewModifyUserInfo,PersonalContract.PresenterModifyUserInfo>
                                    implements PersonalContract.iViewModifyUserInfo {

    @BindView(R.id.modify_userinfo_titlebar)
    TitleBar titlebar;
    @BindView(R.id.modify_userinfo_editText)
    EditText editText;


    private String keyword;
    private String title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    protected void initData() {

        keyword=getIntent().getStringExtra("keyword");
        title=getIntent().getStringExtra("title");

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // If the title extra is X, the bar reads "修改X" (modify X) and the hint reads "请输入X"
        // (please enter X). A missing extra is concatenated as the text "null".
        titlebar.setNameText("修改"+title);
        editText.setHint("请输入"+title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public PersonalContract.PresenterModifyUserInfo initPresenter() {
        return new PersonalContract.PresenterModifyUserInfo();
    }

    @Override
    public void profileBack() {
        setResult(RESULT_OK);
        finish();
    }


    @OnClick(R.id.sure_tv_btn)
    public void onViewClicked() {
        // Empty input is sent as an empty string; nothing is checked here.
        presenter.profile(keyword,editText.getText()+"",title);

    }
}

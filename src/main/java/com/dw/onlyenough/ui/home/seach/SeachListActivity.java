/*
 * Shows search results for the keyword passed in the search extra. It places a KindFragment,
 * created with "5" and that keyword, in the content container. The search button then sends the
 * box's current text to that same fragment's seach method instead of opening a new screen.
 */
package com.dw.onlyenough.ui.home.seach;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.ui.home.shopping.KindFragment;
import com.gartetro.base.ui.BaseFragmentActivity;

public class SeachListActivity extends BaseFragmentActivity {

    @BindView(R.id.seach_seachname)
    EditText seachName;
    private KindFragment kindFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_seach_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String search = getIntent().getStringExtra("search");
        seachName.setText(search);
        kindFragment=KindFragment.newInstance("5",search);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.seach_list_content,kindFragment);
        // commitAllowingStateLoss commits even if the activity state has already been saved, at
        // the cost that the transaction may be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }
    @OnClick({R.id.title_back, R.id.seach_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.seach_btn://搜索
                String key=seachName.getText()+"";
                // Reuses the fragment created in initView, so new results replace the old ones on
                // the same screen.
                kindFragment.seach(key);
                break;
        }
    }
}

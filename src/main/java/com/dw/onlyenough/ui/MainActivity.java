/*
 * Switches the content area among four fragments that are built once in initData and kept for the
 * activity's life. Checking a radio button drives the switch: onCheckedChanged maps the button to
 * its slot in tabs, replaces the shown fragment and records it in current. initListener needs
 * radioGroup from initView and tabs from initData to be set already. It attaches the listener and
 * then checks a button at once, and that check can call onCheckedChanged immediately.
 */
package com.dw.onlyenough.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.MainContract;
import com.dw.onlyenough.ui.find.FindFragment;
import com.dw.onlyenough.ui.home.HomeFragment2;
import com.dw.onlyenough.ui.my.MyFragment;
import com.dw.onlyenough.ui.order.OrderChildFragment;
import com.dw.onlyenough.ui.order.OrderFragment;
import com.ixvirel.basemvp.BaseMvpActivity;

/**
 * The four tabs: home, orders, find and my. The int extra selectTab (1 = orders) picks the tab on
 * start and on every new intent. Results of screens the tabs start through this activity (111
 * address, 1303 order) are passed on to the tab that asked.
 */
public class MainActivity extends BaseMvpActivity<MainContract.iView, MainContract.Presenter> implements MainContract.iView, RadioGroup.OnCheckedChangeListener {

    /**
     * Slot order matches the radio buttons' child order: 0 home, 1 orders, 2 find, 3 my.
     * onCheckedChanged indexes by child position, and onActivityResult relies on slots 0 and 1.
     */
    private Fragment[] tabs;
    /**
     * The fragment shown now. It is null until the first switch, and it is passed to
     * replaceFragment as the one being replaced.
     */
    private Fragment current;
    private RadioGroup radioGroup;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public MainContract.Presenter initPresenter() {
        return new MainContract.Presenter();
    }

    @Override
    protected void initData() {
        tabs = new Fragment[]{new HomeFragment2(), OrderFragment.newInstance(), FindFragment.newInstance(), new MyFragment()};
    }

    @Override
    protected void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.main_radioGroup);
    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(this);
        // Runs after the listener is attached, so checking the starting button goes through
        // onCheckedChanged and puts a fragment on screen.
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one that first
        // started the activity.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * The extra is used directly as a child index of the radio group. When it is absent it is 0,
     * so the home button is checked.
     */
    private void selectTab(Intent intent) {
        ((RadioButton) radioGroup.getChildAt(intent.getIntExtra("selectTab", 0))).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Turns the checked id back into a position. For example, checking the third button gives
        // index 2 and selects the FindFragment.
        Fragment target = tabs[group.indexOfChild(group.findViewById(checkedId))];
        replaceFragment(current, target, R.id.main_content, target.getClass().getSimpleName(), false);
        current = target;
        // FindFragment is told each time it becomes the current tab, not only the first time.
        if (target instanceof FindFragment) ((FindFragment) target).tabOnClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded, each to the fragment in its slot. Results
        // with other codes stop here.
        if (requestCode == HomeFragment2.AddressRequestCode) tabs[0].onActivityResult(requestCode, resultCode, data);
        else if (requestCode == OrderChildFragment.ONREFRESH) tabs[1].onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Lets the user pick a location and returns it to the screen that started this activity. It shows
 * the device's current address from a one-shot location request. As the user types, it asks the
 * Baidu suggestion search for matching places, which fill a list. Tapping a list entry or the
 * current address puts latitude, longitude, address and name extras on the launching intent, sets
 * RESULT_OK and finishes. The relocation button asks for a new fix. initData must run before
 * initView and initListener, because both use the search client and location delegate it creates.
 */
package com.dw.onlyenough.ui.home.seach;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.HomeContract;
import com.dw.onlyenough.ui.bdaddress.LocactionDelegate;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;

/** 选择地址
 */
public class ChooseAddressActivity extends BaseMvpActivity<HomeContract.iViewChooseAddress,HomeContract.PresenterChooseAddress>
        implements HomeContract.iViewChooseAddress,BDLocationListener {
    @BindView(R.id.chooseAddress_seach_name)
    TextView tvSeachName;
    @BindView(R.id.chooseAddress_curaddress)
    TextView tvCuraddress;
    @BindView(R.id.chooseAddress_relocation)
    TextView tvRelocation;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Holds the latest suggestions. The result listener replaces its whole contents on each
     * response.
     */
    private RecyclerArrayAdapter<SuggestionResult.SuggestionInfo> adapter;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Set in initData and never changed here, so every suggestion request is scoped to that fixed
     * value rather than to the located city.
     */
    private String cityName;
    /**
     * Last location fix stored by onReceiveLocation. It is null until a fix is stored, and while
     * it is null the current-address click does nothing.
     */
    private BDLocation bdLocation;
    private LocactionDelegate locactionDelegate;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initData() {
        mSuggestionSearch=SuggestionSearch.newInstance();
        cityName="中国";
        locactionDelegate=new LocactionDelegate(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The location request starts after ButterKnife.bind, so tvCuraddress is already bound
        // when a fix is displayed.
        locactionDelegate.locationOnce();
        initEasyRecyclerView();
    }

    private void initEasyRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter=new RecyclerArrayAdapter<SuggestionResult.SuggestionInfo>(this){
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<SuggestionResult.SuggestionInfo>(parent,R.layout.adapter_baidumap_item) {

                    @Override
                    public void setData(SuggestionResult.SuggestionInfo data) {
                        TextView name=$(R.id.adapter_baidumap_location_name);
                        TextView address=$(R.id.adapter_baidumap_location_address);
                        name.setText(data.key);
                        address.setText(data.district);
                    }
                };

            }
        });
        // Draws a divider of height 1 in the app_xian colour between rows.
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian),1));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SuggestionResult.SuggestionInfo info = adapter.getItem(position);
                // A suggestion without coordinates can't be returned, so the user is told and the
                // activity stays open.
                if(info.pt==null){
                    makeMessage("该地址有误,请重新选择!");
                    return;
                }
                // The result reuses the launching intent, so any extras the caller put on it come
                // back together with the four location extras.
                Intent intent = getIntent();
                intent.putExtra("latitude",info.pt.latitude);//纬度
                intent.putExtra("longitude",info.pt.longitude);//经度
                // address comes from the suggestion's district and name from its key, the same two
                // fields shown in the row.
                intent.putExtra("address",info.district);//地址
                intent.putExtra("name",info.key);//地址名字
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        tvSeachName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box sends no request, so the list keeps showing the last results.
                if(s.length()>0){
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(cityName));//发起检索
                }
            }
        });
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null response, or one with no suggestion list, leaves the current list
                // untouched.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    return;
                }else{
                    adapter.clear();
                    adapter.addAll(suggestionResult.getAllSuggestions());
                }
            }
        });
    }

    @Override
    public HomeContract.PresenterChooseAddress initPresenter() {
        return new HomeContract.PresenterChooseAddress();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        this.bdLocation=bdLocation;
        // Skips the display update if the views aren't bound yet; the fix is still stored above.
        if(tvCuraddress!=null){
            // The update is posted to the UI thread because views may only be changed there. The
            // runnable reads the field when it runs, so it shows the newest stored fix.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCuraddress.setText(ChooseAddressActivity.this.bdLocation.getAddrStr());
                }
            });
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    @OnClick({R.id.chooseAddress_curaddress, R.id.chooseAddress_relocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooseAddress_curaddress://当前地址

                if(bdLocation!=null){
                    Intent intent = getIntent();
                    intent.putExtra("latitude",bdLocation.getLatitude());//纬度
                    intent.putExtra("longitude",bdLocation.getLongitude());//经度
                    intent.putExtra("address",bdLocation.getAddrStr());//地址
                    // A device fix has no separate place name here, so its address string fills
                    // both the address and the name extras.
                    intent.putExtra("name",bdLocation.getAddrStr());//地址名字
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.chooseAddress_relocation://重新定位
                // Each fix received after this request overwrites bdLocation and the shown
                // address.
                locactionDelegate.locationOnce();
                break;
        }
    }
}

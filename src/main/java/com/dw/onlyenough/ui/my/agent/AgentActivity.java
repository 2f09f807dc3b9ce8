/*
 * Edits and submits an agent application, with the form prefilled from the ApplyAgent parcel in
 * the intent. Tapping the province, city or district field opens the AreaSelector and asks
 * PresenterProvinceCityArea for the top-level regions. Each region list comes back through
 * changeCheck(List) and is fed to the selector, whose picks request the next level until a
 * district is chosen and copied into the form. Submitting sends the form and region ids through
 * presenter.applyAgent, and applyAgentBack closes this screen and opens AgentStateActivity with
 * the returned record.
 */
package com.dw.onlyenough.ui.my.agent;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ApplyAgent;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.contract.AddressContract;
import com.dw.onlyenough.contract.AgentContract;
import com.dw.onlyenough.ui.my.addr.AreaSelector;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 代理申请
 */
public class AgentActivity extends BaseMvpActivity<AgentContract.iView, AgentContract.Presenter> implements AgentContract.iView, AddressContract.iViewProvinceCityArea {
    /**
     * Regions picked during the current selection; onDistrict reads province and city, so earlier
     * callbacks must have set them.
     */
    public Region province, city, district;
    private AddressContract.PresenterProvinceCityArea provinceCityAreaP;
    /**
     * Region ids sent on submit; they start as the prefilled ids and are replaced only when a
     * district is picked.
     */
    private String provinceid, cityid, districtid;
    @BindView(R.id.apply_company_name)
    EditText applyCompanyName;
    @BindView(R.id.apply_intent_province)
    TextView tvProvince;
    @BindView(R.id.apply_intent_city)
    TextView tvCity;
    @BindView(R.id.apply_intent_area)
    TextView tvArea;
    @BindView(R.id.apply_money)
    EditText applyMoney;
    @BindView(R.id.apply_name)
    EditText applyName;
    @BindView(R.id.apply_phone)
    EditText applyPhone;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    private AreaSelector areaSelector;
    /**
     * Reused across submits: every key is overwritten each time, and id is added only when the
     * record has one.
     */
    private Map<String, Object> parameterMap = new ArrayMap<>();
    private ApplyAgent applyAgent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agent;
    }

    @Override
    protected void initData() {
        areaSelector = AreaSelector.init(this);
        provinceCityAreaP = new AddressContract.PresenterProvinceCityArea();
        provinceCityAreaP.attach(this);
        // The key ApplyAgent matches the one AgentStateActivity reads and applyAgentBack writes;
        // initView dereferences this record without a null check, so the extra is required.
        applyAgent = getIntent().getParcelableExtra("ApplyAgent");

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sureTvBtn.setText("立即申请");
        applyCompanyName.setText(applyAgent.company);
        tvProvince.setText(applyAgent.province_name);
        tvCity.setText(applyAgent.city_name);
        tvArea.setText(applyAgent.district_name);
        applyMoney.setText(applyAgent.amount);
        applyName.setText(applyAgent.head_name);
        applyPhone.setText(applyAgent.head_mobile);
        provinceid = applyAgent.province;
        cityid = applyAgent.city;
        districtid = applyAgent.district;
    }

    @Override
    protected void initListener() {
        areaSelector.setListener(new AreaSelector.OnAreaSelectorListener() {
            @Override
            public void onProvince(Region bean) {
                province = bean;
                // Requests the children of the picked province; the list arrives in
                // changeCheck(List).
                provinceCityAreaP.changeCheck(bean.region_type, bean.region_id);
            }

            @Override
            public void onCity(Region bean) {
                city = bean;
                provinceCityAreaP.changeCheck(bean.region_type, bean.region_id);

            }

            // Final pick: the three names go into the form, the selector is closed with clear(),
            // and only now are the ids to be submitted replaced.
            @Override
            public void onDistrict(Region bean) {
                district = bean;
                tvProvince.setText(province.region_name);
                tvCity.setText(city.region_name);
                tvArea.setText(district.region_name);
                areaSelector.clear();
                provinceid = province.region_id;
                cityid = city.region_id;
                districtid = district.region_id;
            }
        });
        areaSelector.setOnTabListener(new AreaSelector.OnTabListener() {
            @Override
            public void onClick(int type) {
                // Tab 0 reloads the top level with the same empty type and id that opening the
                // selector sends; tabs 1 and 2 reload the children of the picked province or city,
                // which are read without a null check.
                switch (type) {
                    case 0:
                        provinceCityAreaP.changeCheck("", "");
                        break;
                    case 1:
                        provinceCityAreaP.changeCheck(province.region_type, province.region_id);
                        break;
                    case 2:
                        provinceCityAreaP.changeCheck(city.region_type, city.region_id);
                        break;
                }

            }
        });

    }

    @OnClick({R.id.sure_tv_btn, R.id.apply_intent_province, R.id.apply_intent_city, R.id.apply_intent_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv_btn:
                // Prefixing an empty string turns each Editable into a String.
                parameterMap.put("company", "" + applyCompanyName.getText());
                parameterMap.put("province", provinceid);
                parameterMap.put("city", cityid);
                parameterMap.put("district", districtid);
                parameterMap.put("amount", "" + applyMoney.getText());
                parameterMap.put("head_name", "" + applyName.getText());
                parameterMap.put("head_mobile", "" + applyPhone.getText());
                // The id key is sent only when the prefilled record has a non-empty id.
                if (!StringUtils.isEmpty(applyAgent.id)) {
                    parameterMap.put("id", applyAgent.id);
                }

                presenter.applyAgent(parameterMap);
                break;
            case R.id.apply_intent_province:
            case R.id.apply_intent_city:
            case R.id.apply_intent_area:
                // show() must come first, because it builds the selector's adapter, which setData
                // needs when the region list arrives.
                areaSelector.show(view);
                provinceCityAreaP.changeCheck("", "");
                break;
        }
    }

    @Override
    public void changeCheck(List<Region> areaList) {

        // When the list is empty, a message is shown and the selector keeps its current list and
        // level.
        if (ListUtils.isEmpty(areaList)) {
            makeMessage("下级城市为空");
        } else {

            // The level comes from the first row's region_type, e.g. "2" gives 2, so later taps
            // report onCity; a non-numeric type makes parseInt throw NumberFormatException.
            areaSelector.setData(Integer.parseInt(areaList.get(0).region_type), areaList);
        }
    }

    @Override
    public void applyAgentBack(ApplyAgent data) {
        // The returned record is passed under the same ApplyAgent key that AgentStateActivity
        // reads.
        finish();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ApplyAgent", data);
        GoToHelp.go(AgentActivity.this, AgentStateActivity.class, bundle);
    }

    @Override
    public AgentContract.Presenter initPresenter() {
        return new AgentContract.Presenter();
    }

}

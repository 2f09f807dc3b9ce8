/*
 * A screen for creating a new address or editing an existing one, built around an AddAddressM
 * model that the confirm button submits through the presenter. When an Address extra arrives, the
 * presenter loads its details and addressInfoBack builds the model and fills the form. Otherwise
 * an empty model is created at once. Area picking alternates between AreaSelector and a second
 * presenter: each province or city pick asks for its child regions, and the list comes back
 * through changeCheck to fill the next tab. The map screen's result supplies coordinates and
 * street text. A successful save sets RESULT_OK and closes the screen.
 */
package com.dw.onlyenough.ui.my.addr;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Address;
import com.dw.onlyenough.bean.AddressInfoB;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.contract.AddressContract;
import com.dw.onlyenough.modle.AddAddressM;
import com.dw.onlyenough.ui.bdaddress.BaiduMapActivity;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;

import java.util.List;

public class AddAddressActivity extends BaseMvpActivity<AddressContract.iViewAddAddress, AddressContract.PresenterAddAddress>
        implements AddressContract.iViewAddAddress, AddressContract.iViewProvinceCityArea {

    @BindView(R.id.add_address_name)
    EditText name;
    @BindView(R.id.add_address_phone)
    EditText phone;
    @BindView(R.id.add_address_quyu)
    TextView quyu;
    @BindView(R.id.add_address_address)
    TextView tvAddress;
    @BindView(R.id.add_address_door)
    EditText addAddressDoor;
    @BindView(R.id.sure_tv_btn)
    TextView sureTvBtn;
    @BindView(R.id.add_address_RadioGroup)
    RadioGroup addAddressRadioGroup;

    /**
     * A second presenter that serves only the province, city and district lists. It is attached in
     * initData and detached in onDestroy.
     */
    private AddressContract.PresenterProvinceCityArea provinceCityAreaP;

    private AreaSelector areaSelector;
    /**
     * These hold the last region picked at each level. The tab listener and onDistrict read them
     * back, so a level must be picked before its tab or the next level uses it.
     */
    private Region province;
    private Region city;
    private Region district;
    /**
     * Holds the editable model that the area, map and form steps write into. It stays null while
     * an existing address is still loading, and each writer skips its work until addressInfoBack
     * sets it.
     */
    private String quYu;

    private AddAddressM addAddressM;

    private Address address;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {

        // Creates the selector and the region presenter that initListener uses.
        areaSelector = AreaSelector.init(this);

        // The key "Address" matches the extra AddressActivity returns when a list item is picked.
        address = getIntent().getParcelableExtra("Address");
        if (address != null) {
            presenter.addressInfo(address);
        } else {
            addAddressM = new AddAddressM();
        }

        provinceCityAreaP = new AddressContract.PresenterProvinceCityArea();
        // Registers this activity as the view, so that region lists arrive in changeCheck(List).
        provinceCityAreaP.attach(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (provinceCityAreaP != null) {
            provinceCityAreaP.dettach();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        sureTvBtn.setText("确认添加");
    }

    @Override
    protected void initListener() {

        areaSelector.setListener(new AreaSelector.OnAreaSelectorListener() {
            @Override
            public void onProvince(Region p) {
                province = p;
                // Requests the cities under the picked province. The reply opens the next tab
                // through changeCheck(List).
                provinceCityAreaP.changeCheck(p.region_type, p.region_id);
            }

            @Override
            public void onCity(Region c) {
                city = c;
                provinceCityAreaP.changeCheck(c.region_type, c.region_id);
            }


            @Override
            public void onDistrict(Region d) {
                district = d;
                if (addAddressM == null) {
                    return;
                }
                // Only after the district is picked are all three region ids copied into the
                // model. The label is then shown as "province city district" separated by spaces.
                addAddressM.setProvince(province.region_id);
                addAddressM.setCity(city.region_id);
                addAddressM.setDistrict(district.region_id);
                quyu.setText(province.region_name + " " + city.region_name + " " + district.region_name);
                // Resets the selector once a full three-level choice is made.
                areaSelector.clear();
            }
        });
        areaSelector.setOnTabListener(new AreaSelector.OnTabListener() {
            @Override
            public void onClick(int type) {
                // Tab 0 reloads the top-level list using empty type and id. Tab 1 reloads the
                // cities of the stored province, and tab 2 reloads the districts of the stored
                // city.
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

    @Override
    public AddressContract.PresenterAddAddress initPresenter() {
        return new AddressContract.PresenterAddAddress();
    }


    @OnClick({R.id.add_address_quyulayout, R.id.add_address_addresslayout, R.id.sure_tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address_quyulayout://选择区域

                areaSelector.show(view);
                // Empty type and id request the top-level region list, so each open of the
                // selector starts from the first level.
                provinceCityAreaP.changeCheck("", "");

                break;
            case R.id.add_address_addresslayout://选择地址

                // Request code 0 is used here. onActivityResult checks only the result code, not
                // the request code.
                GoToHelp.goResult(this, BaiduMapActivity.class,0);

                break;
            case R.id.sure_tv_btn:

                if (addAddressM == null) {
                    break;
                }
                // Appending "" turns each Editable into a String. An empty field gives "".
                String consignee = name.getText() + "";
                String mobile = phone.getText() + "";
                String door_number = addAddressDoor.getText() + "";
                int checkedRadioButtonId = addAddressRadioGroup.getCheckedRadioButtonId();

                addAddressM.setConsignee(consignee);
                addAddressM.setMobile(mobile);
                addAddressM.setDoor_number(door_number);

                // Sex is "1" only when the boy button is checked. The girl button, or no button
                // checked at all (id -1), gives "2".
                if (checkedRadioButtonId == R.id.add_address_boy) {
                    addAddressM.setSex("1");
                } else {
                    addAddressM.setSex("2");
                }

                // The result arrives in addAddressBack.
                presenter.addAddress(addAddressM);

                break;
        }
    }

    @Override
    public void changeCheck(List<Region> areaList) {
        if (ListUtils.isEmpty(areaList)) {
            makeMessage("下级城市为空");
        } else {
            // The first item's region_type picks the selector level and must parse as an integer.
            // For example, a list whose first region_type is "2" calls setData(2, list).
            areaSelector.setData(Integer.parseInt(areaList.get(0).region_type), areaList);
        }
    }

    @Override
    public void addAddressBack(Object addAddressB) {
        // RESULT_OK makes AddressActivity reload its list when this screen was opened with its
        // request code.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void addressInfoBack(AddressInfoB addressInfoB) {

        // Copies the id of the address being edited into the loaded details, so the model built
        // from them carries it.
        addressInfoB.address_id = address.address_id;
        addAddressM = new AddAddressM(addressInfoB);

        if (addressInfoB != null) {

            name.setText(addressInfoB.consignee);
            phone.setText(addressInfoB.mobile);
            // The area label comes from the passed Address, not from the loaded details.
            quyu.setText(address.getQuYu());
            tvAddress.setText(addressInfoB.address);
            addAddressDoor.setText(addressInfoB.door_number);

            // A sex value other than "1" or "2" leaves the radio group as it was.
            if ("1".equals(addressInfoB.sex)) {
                addAddressRadioGroup.check(R.id.add_address_boy);
            } else if ("2".equals(addressInfoB.sex)) {
                addAddressRadioGroup.check(R.id.add_address_girl);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a map pick. Missing coordinates default to 0 and are stored
        // as text, for example "0.0".
        if (resultCode == RESULT_OK && addAddressM != null) {
            addAddressM.setLat(data.getDoubleExtra("latitude", 0) + "");//纬度
            addAddressM.setLng(data.getDoubleExtra("longitude", 0) + "");//经度
            addAddressM.setAddress(data.getStringExtra("name") + "");//具体地址
            tvAddress.setText(data.getStringExtra("name") + "");
        }

    }
}

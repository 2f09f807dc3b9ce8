/*
 * Binds one saved delivery address into an item_address row and routes its three click targets to
 * an AddressContract.Presenter or to the edit screen. setData stores the address in a field.
 * onViewClicked, wired up through ButterKnife.bind, acts on that stored address, so every click
 * refers to the row's latest bind.
 */
package com.dw.onlyenough.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Address;
import com.dw.onlyenough.contract.AddressContract;
import com.dw.onlyenough.ui.my.addr.AddAddressActivity;
import com.dw.onlyenough.ui.my.addr.AddressActivity;
import com.dw.onlyenough.util.DisplayU;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.GoToHelp;

/**
 * 收货地址列表
 */
public class AddressListViewHolder extends BaseViewHolder<Address> {
    @BindView(R.id.item_receiptAddress_txt_name)
    TextView TxtName;
    @BindView(R.id.item_receiptAddress_txt_phone)
    TextView TxtPhone;
    @BindView(R.id.item_receiptAddress_txt_area)
    TextView TxtArea;
    @BindView(R.id.item_receiptAddress_txt_door)
    TextView TxtDoor;
    @BindView(R.id.item_receiptAddress_radio)
    CheckBox Radio;

    private final AddressContract.Presenter presenter;
    /**
     * Set by setData and read by every click branch, including the delete dialog callback.
     */
    private Address data;

    public AddressListViewHolder(ViewGroup parent, AddressContract.Presenter presenter) {
        super(parent, R.layout.item_address);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }

    @Override
    public void setData(Address data) {
        this.data = data;
        TxtName.setText(data.consignee + "  " + data.sex);
        TxtPhone.setText(data.mobile);
        TxtArea.setText(data.getQuYu());
        TxtDoor.setText(data.door_number);

        // Only a defaultX of "1" marks the default row: its box is checked and disabled so it
        // cannot be clicked again. Every other row is unchecked and clickable. Both branches set
        // both states because holders are recycled.
        if ("1".equals(data.defaultX)) {
            Radio.setChecked(true);
            Radio.setEnabled(false);
        } else {
            Radio.setChecked(false);
            Radio.setEnabled(true);
        }
    }

    @OnClick({R.id.item_receiptAddress_radio, R.id.item_receiptAddress_txt_edit, R.id.item_receiptAddress_txt_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_receiptAddress_radio:
                // A tap on a non-default box asks the presenter to make this address the default.
                presenter.defaultAddress(data);
                break;
            case R.id.item_receiptAddress_txt_edit:
                Bundle bundle = new Bundle();
                // The address travels under the key "Address", and the edit screen is opened
                // through goResult with AddressActivity.requestCode.
                bundle.putParcelable("Address", data);
                GoToHelp.goResult(AppManager.getAppManager().currentActivity(), AddAddressActivity.class, AddressActivity.requestCode, bundle);
                break;
            case R.id.item_receiptAddress_txt_remove:
                // Deletion runs only after the user confirms in the tip dialog, and cancel does
                // nothing.
                DisplayU.getInstall().showTipDialog("确认删除？").setCallback(new DisplayU.DialogBack() {
                    @Override
                    public void sure(View v) {
                        presenter.delAddress(data);
                    }

                    @Override
                    public void cancel(View v) {

                    }
                });
                break;
        }
    }
}

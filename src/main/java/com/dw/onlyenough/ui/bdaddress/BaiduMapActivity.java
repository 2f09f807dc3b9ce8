package com.dw.onlyenough.ui.bdaddress;

import com.dw.onlyenough.ui.home.seach.ChooseAddressActivity;

/**
 * The map place picker: the same picker as ChooseAddressActivity (current fix or a searched place),
 * returning latitude, longitude and name.
 */
public class BaiduMapActivity extends ChooseAddressActivity {
}

/*
 * Defines MVP presenter and view pairs for the address features. Each presenter builds a request
 * on the FactoryInterface service from ServiceFactory and applies DefaultTransformer. From onNext2
 * it hands the result to the view's matching Back callback. User-scoped calls read user_id and key
 * from AppConfig at call time, so those values must already be stored. The add form is validated
 * in the presenter and sent only once every check passes, while the region lookup sends no
 * credentials.
 */
package com.dw.onlyenough.contract;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.Address;
import com.dw.onlyenough.bean.AddressInfoB;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.modle.AddAddressM;
import com.dw.onlyenough.util.ConverterMap;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.StringUtils;

import java.util.List;

public interface AddressContract {
    class Presenter extends BasePresenter<iView> {
        public void addressList(int page) {
            // Reads user_id and key from AppConfig on every call, so whatever values are stored at
            // that moment are sent.
            ServiceFactory.createService(FactoryInterface.class)
                    .addressList(AppConfig.getAppConfig().get("user_id"), AppConfig.getAppConfig().get("key"))
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<Address>>(mView) {
                        @Override
                        public void onNext2(List<Address> addressList) {
                            mView.addressListBack(addressList);
                        }
                    });
        }

        /**
         * Deletes by data.address_id with the stored credentials. data must be non-null because
         * its field is read directly.
         */
        public void delAddress(Address data) {
            ServiceFactory.createService(FactoryInterface.class)
                    .delAddress(AppConfig.getAppConfig().get("user_id"), AppConfig.getAppConfig().get("key"), data.address_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object o) {
                            mView.delAddressBack(o);
                        }
                    });
        }

        /**
         * Marks the address as default through the setAddress endpoint, identified only by
         * address_id.
         */
        public void defaultAddress(Address data) {
            ServiceFactory.createService(FactoryInterface.class)
                    .setAddress(AppConfig.getAppConfig().get("user_id"), AppConfig.getAppConfig().get("key"), data.address_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object o) {
                            mView.defaultAddressBack(o);
                        }
                    });
        }
    }

    interface iView extends BaseView {
        void addressListBack(List<Address> addressList);

        void delAddressBack(Object o);

        void defaultAddressBack(Object o);
    }


    class PresenterAddAddress extends BasePresenter<iViewAddAddress> {
        /**
         * Credentials are written into data before validation, so they are set on the object even
         * when a check fails and nothing is sent. Checks run in the order shown, and only the
         * first failing one produces a message.
         */
        public void addAddress(AddAddressM data) {
            data.setUser_id(AppConfig.getAppConfig().get("user_id"));
            data.setKey(AppConfig.getAppConfig().get("key"));
            if (StringUtils.isEmpty(data.getConsignee())) {
                makeMessage("请输入收货人姓名");
            } else if (StringUtils.isEmpty(data.getSex())) {
                makeMessage("请选择性别");
            } else if (data.getMobile().length() != 11) {
                makeMessage("手机号格式不对");
            } else if (StringUtils.isEmpty(data.getProvince())) {
                makeMessage("请选择区域");
            } else if (StringUtils.isEmpty(data.getAddress())) {
                makeMessage("请选择详细地址");
            } else if (StringUtils.isEmpty(data.getDoor_number())) {
                makeMessage("请输入门牌号");
            } else {
                // The bean is sent as the map produced by ConverterMap.Obj2Map, which is why the
                // credentials were set on data beforehand.
                ServiceFactory.createService(FactoryInterface.class).addAddress(ConverterMap.Obj2Map(data))
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView) {
                            @Override
                            public void onNext2(Object o) {
                                mView.addAddressBack(o);
                            }
                        });
            }
        }

        public void addressInfo(Address data) {
            ServiceFactory.createService(FactoryInterface.class)
                    .addressInfo(AppConfig.getAppConfig().get("user_id"), AppConfig.getAppConfig().get("key"), data.address_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AddressInfoB>(mView) {
                        @Override
                        public void onNext2(AddressInfoB o) {
                            mView.addressInfoBack(o);
                        }
                    });
        }
    }

    interface iViewAddAddress extends BaseView {
        void addAddressBack(Object o);

        void addressInfoBack(AddressInfoB o);
    }


    class PresenterProvinceCityArea extends BasePresenter<iViewProvinceCityArea> {
        /**
         * type and idd are forwarded unchanged and no credentials are added. The resulting region
         * list goes to the view's changeCheck.
         */
        public void changeCheck(String type, String idd) {
            ServiceFactory.createService(FactoryInterface.class)
                    .changeCheck(type, idd)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<Region>>(mView) {
                        @Override
                        public void onNext2(List<Region> addressList) {
                            mView.changeCheck(addressList);
                        }
                    });
        }
    }

    interface iViewProvinceCityArea extends BaseView {
        void changeCheck(List<Region> data);
    }
}

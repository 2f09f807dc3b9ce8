/*
 * Presenters for checkout and payment. checkout fetches a settlement summary for a shop, and
 * submitOrder flattens cart lines into delimited strings and submits the order. PresenterPayChoose
 * loads the payment options and checks a payment's result. Each call adds the stored user_id and
 * key, goes through a FactoryInterface service from ServiceFactory and DefaultTransformer, and
 * hands its typed result to the view in onNext2. PresenterPaySuccess and iViewPaySuccess declare
 * nothing of their own.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.ChoosePayment;
import com.dw.onlyenough.bean.PayResult;
import com.dw.onlyenough.bean.Settlement;
import com.dw.onlyenough.bean.ShopInfo;
import com.dw.onlyenough.bean.SubmitOrder;
import com.dw.onlyenough.modle.FormatModle;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.gartetro.base.util.AppConfig;

import java.util.ArrayList;
import java.util.Map;

public interface SettlementContract {
    interface iView extends BaseView {
        void checkoutBack(Settlement settlement);

        void submitOrderBack(SubmitOrder settlement);
    }

    class Presenter extends BasePresenter<iView> {

        /**
         * 结算中心
         *
         * @param shopInfo   商户信息
         * @param isMallShop 是否为超市
         */
        public void checkout(ShopInfo shopInfo, boolean isMallShop) {
            // The endpoint path is chosen here and passed to the service: isMallShop true gives
            // checkoutMall, false gives checkout.
            String url = "checkout";
            if (isMallShop)
                url = "checkoutMall";

            // The map holds only strings, so the numeric amounts below are turned into text first.
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("shang_id", shopInfo.id);
            map.put("goods_amount", "" + shopInfo.goods_amount);
            map.put("lunch_box", "" + shopInfo.lunchBoxMoney);

            ServiceFactory.createService(FactoryInterface.class)
                    .checkout(map, url)
                    .compose(new DefaultTransformer<Settlement>())
                    .subscribe(new RxSubscriber<Settlement>(mView) {
                        @Override
                        public void onNext2(Settlement settlement) {
                            mView.checkoutBack(settlement);
                        }
                    });
        }

        /**
         * Writes into the caller's own map, so credentials and joined fields stay in it after the
         * call. formatModles must not be empty: with no lines, each trailing-separator removal
         * calls deleteCharAt(-1) and throws.
         */
        public void submitOrder(Map<String,Object> submit, ArrayList<FormatModle> formatModles) {
            submit.put("user_id", AppConfig.getAppConfig().get("user_id"));
            submit.put("key", AppConfig.getAppConfig().get("key"));

            StringBuilder goods_ids = new StringBuilder();
            StringBuilder goods_attr_ids = new StringBuilder();
            StringBuilder numbers = new StringBuilder();
            StringBuilder tags = new StringBuilder();
            // Builds parallel lists. For example, goods 5 with spec 11 and count 2, then goods 8
            // without spec and count 1, give goods_ids "5,8", goods_attr_ids "11,", numbers "2,1".
            for (FormatModle carData : formatModles) {
                goods_ids.append(carData.getGoods_id()+",");
                // A line without a spec adds an empty slot, which keeps every position aligned
                // across the lists.
                goods_attr_ids.append((carData.getGuige()==null?"":carData.getGuige().id)+",");
                numbers.append(carData.getNumbers()+",");
                // Tags are trimmed and joined with a vertical bar instead of a comma.
                tags.append(carData.getTagKeyValues().trim()+"|");
            }
            // Removes the one trailing separator each loop left after its last item.
            goods_ids.deleteCharAt(goods_ids.length()-1);
            goods_attr_ids.deleteCharAt(goods_attr_ids.length()-1);
            numbers.deleteCharAt(numbers.length()-1);
            tags.deleteCharAt(tags.length()-1);
            submit.put("goods_ids",goods_ids);
            submit.put("goods_attr_ids",goods_attr_ids);
            submit.put("numbers",numbers);
            submit.put("tags",tags);
            ServiceFactory.createService(FactoryInterface.class)
                    .submitOrder(submit)
                    .compose(new DefaultTransformer<SubmitOrder>())
                    .subscribe(new RxSubscriber<SubmitOrder>(mView) {
                        @Override
                        public void onNext2(SubmitOrder settlement) {
                            mView.submitOrderBack(settlement);
                        }
                    });
        }
    }

    class PresenterPayChoose extends BasePresenter<iViewPayChoose> {

        /**
         * 支付方式
         */
        public void choosePayment() {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));

            ServiceFactory.createService(FactoryInterface.class).choosePayment(map)
                    .compose(new DefaultTransformer<ChoosePayment>())
                    .subscribe(new RxSubscriber<ChoosePayment>(mView) {
                        @Override
                        public void onNext2(ChoosePayment settlement) {
                            mView.choosePaymentBack(settlement);
                        }

                        // Runs the base error handling first, then gives the view a separate error
                        // callback; choosePayment is the only call in this file with one.
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            mView.choosePaymentError();
                        }
                    });
        }

        /**
         * 检查支付是否成功
         */
        public void checkPayment(Map<String, Object> params) {
            // Like submitOrder, it adds credentials to the caller's map rather than to a copy.
            params.put("user_id", AppConfig.getAppConfig().get("user_id"));
            params.put("key", AppConfig.getAppConfig().get("key"));

            ServiceFactory.createService(FactoryInterface.class).checkPayment(params)
                    .compose(new DefaultTransformer<PayResult>())
                    .subscribe(new RxSubscriber<PayResult>(mView) {
                        @Override
                        public void onNext2(PayResult settlement) {
                            mView.checkPaymentBack(settlement);
                        }
                    });
        }
    }

    interface iViewPayChoose extends BaseView {
        void choosePaymentBack(ChoosePayment choosePayment);

        void checkPaymentBack(PayResult payResult);

        void choosePaymentError();
    }

    class PresenterPaySuccess extends BasePresenter<iViewPaySuccess> {
    }

    interface iViewPaySuccess extends BaseView {
    }
}

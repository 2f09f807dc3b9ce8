/*
 * Paged loading for two lists, one built from Bonus responses and one from UserCash lists, each
 * with a presenter that remembers the last requested page. Refresh resets the page to 1, and
 * load-more increments it before sending, so the page moves when a request is made, not when a
 * response arrives. Both presenters send type, page and the stored credentials, and pass the page
 * of each response to the view along with its list.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.Bonus;
import com.dw.onlyenough.bean.UserBonus;
import com.dw.onlyenough.bean.UserCash;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.gartetro.base.util.AppConfig;

import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public interface RedContract {
    interface iView extends BaseView {
       void bonusBack(List<UserBonus> data, int page);
    }

    class Presenter extends BasePresenter<iView> {

        private int page;

        public void bonusRefresh(int type) {
            page = 1;
            bonus(type, page);
        }

        public void bonusLoadMore(int type) {
            // The pre-increment moves the field before the call: after a refresh the page is 1,
            // and two calls here request 2 and then 3 even if no response has come back yet.
            bonus(type, ++page);
        }

        private void bonus(int type, final int page) {
            // Keeps the field in step with the page actually requested. The callback reports the
            // page of this request.
            this.page = page;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("type", type);
            map.put("page", page);
            ServiceFactory.createService(FactoryInterface.class).
                    bonus(map).
                    compose(new DefaultTransformer<Bonus>()).
                    map(new Func1<Bonus, List<UserBonus>>() {
                        @Override
                        public List<UserBonus> call(Bonus bonus) {
                            return bonus.bonus;
                        }
                    }).
                    subscribe(new RxSubscriber<List<UserBonus>>(mView) {
                        @Override
                        public void onNext2(List<UserBonus> data) {
                            // page here is the final parameter, not the field, so a later request
                            // cannot change the number reported for this response.
                            mView.bonusBack(data, page);
                        }
                    });
        }
    }

    interface iViewDaiJinQuan extends BaseView {
        void userCashBack(List<UserCash> data, int page);

    }

    class PresenterDaiJinQuan extends BasePresenter<iViewDaiJinQuan> {

        private int page;

        public void userCashRefresh(int type) {
            page = 1;
            userCash(type, page);
        }

        public void userCashLoadMore(int type) {
            userCash(type, ++page);
        }

        private void userCash(int type, final int page) {
            this.page = page;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("type", type);
            map.put("page", page);
            // userCash responses are already a list, so no unwrapping step is needed before the
            // view gets them.
            ServiceFactory.createService(FactoryInterface.class).
                    userCash(map).
                    compose(new DefaultTransformer<List<UserCash>>()).
                    subscribe(new RxSubscriber<List<UserCash>>(mView) {
                        @Override
                        public void onNext2(List<UserCash> data) {
                            mView.userCashBack(data, page);
                        }
                    });
        }
    }
}

/*
 * Fetches the category list and hands the decoded list to the view's categoryBack.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.Category;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;
import java.util.Map;

public interface KindContract {
    interface iView extends BaseView {
        void categoryBack(List<Category> data);
    }

    class Presenter extends BasePresenter<iView> {

        public void category() {
            // An empty map is passed because the service method takes a query map; no parameters
            // are set.
            Map<String, Object> map = new ArrayMap<>();
            ServiceFactory.createService(FactoryInterface.class).category(map)
                    .compose(new DefaultTransformer<List<Category>>())
                    .subscribe(new RxSubscriber<List<Category>>(mView) {
                        @Override
                        public void onNext2(List<Category> data) {
                            Presenter.this.mView.categoryBack(data);
                        }
                    });
        }
    }
}

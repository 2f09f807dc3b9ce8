package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.App;
import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.IndexB;
import com.dw.onlyenough.bean.IndexStoreB;
import com.dw.onlyenough.bean.LatestActivity;
import com.dw.onlyenough.modle.IndexListM;
import com.dw.onlyenough.util.ConverterMap;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;
import java.util.Map;

/**
 * Contracts for the home screen, the latest-activity list, the search hot words and address
 * choosing.
 */
public interface HomeContract {
    interface iView extends BaseView {
        void indexBack(IndexB indexB);

        void storeListBack(IndexStoreB storeList, int page);
    }

    class Presenter extends BasePresenter<iView> {
        /**
         * Shared by refresh and load-more. Refresh sets it to 1; a load-more answer sets it to its page.
         */
        private int page;

        public void index() {
            ServiceFactory.createService(FactoryInterface.class).index(1)
                    .compose(new DefaultTransformer<IndexB>())
                    .subscribe(new RxSubscriber<IndexB>(mView) {
                        @Override
                        public void onNext2(IndexB indexB) {
                            Presenter.this.mView.indexBack(indexB);
                        }
                    });
        }

        /**
         * Resets to page 1.
         */
        public void onRefsh(IndexListM mIndexListM) {
            page = 1;
            storeList(mIndexListM, page);
        }

        /**
         * Asks for the page after the last one answered, so a page that failed is asked again.
         */
        public void loadMore(IndexListM mIndexListM) {
            storeList(mIndexListM, page + 1);
        }

        /**
         * Writes the page into the query model as a string, e.g. "1", and fills in the coordinates
         * from the app properties at request time, then sends the model's fields as the query map.
         */
        private void storeList(IndexListM mIndexListM, final int requestedPage) {
            mIndexListM.setPage("" + requestedPage);
            mIndexListM.setLng(App.getAppContext().getProperty("longitude"));
            mIndexListM.setLat(App.getAppContext().getProperty("latitude"));
            ServiceFactory.createService(FactoryInterface.class).storeList(ConverterMap.Obj2Map(mIndexListM))
                    .compose(new DefaultTransformer<IndexStoreB>())
                    .subscribe(new RxSubscriber<IndexStoreB>(mView) {
                        @Override
                        public void onNext2(IndexStoreB indexList) {
                            // Reports the page this request asked for.
                            page = requestedPage;
                            Presenter.this.mView.storeListBack(indexList, requestedPage);
                        }

                    });
        }
    }

    interface iViewAct extends BaseView {
        void latestActivityBack(LatestActivity latestActivity, int page);
    }

    /**
     * Follows the same paging rules as Presenter: refresh sets page 1, and load-more asks for the
     * page after the last one answered.
     */
    class PresenterAct extends BasePresenter<iViewAct> {
        private int page;

        public void onRefresh() {
            page = 1;
            latestActivity(page);
        }

        public void loadMore() {
            latestActivity(page + 1);
        }

        private void latestActivity(final int mpage) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("page", mpage);
            ServiceFactory.createService(FactoryInterface.class).latestActivity(map)
                    .compose(new DefaultTransformer<LatestActivity>())
                    .subscribe(new RxSubscriber<LatestActivity>(mView) {
                        @Override
                        public void onNext2(LatestActivity latestActivity) {
                            page = mpage;
                            PresenterAct.this.mView.latestActivityBack(latestActivity, mpage);
                        }
                    });
        }
    }

    interface iViewChooseAddress extends BaseView {

    }

    class PresenterChooseAddress extends BasePresenter<iViewChooseAddress> {

    }

    interface iViewSeach extends BaseView {
        void hotWordsBack(List<String> hot_words);
    }

    class PresenterSeach extends BasePresenter<iViewSeach> {
        /**
         * The request is sent with an empty parameter map.
         */
        public void hotWords() {
            Map<String, Object> map = new ArrayMap<>();
            ServiceFactory.createService(FactoryInterface.class).hotWords(map)
                    .compose(new DefaultTransformer<List<String>>())
                    .subscribe(new RxSubscriber<List<String>>(mView) {
                        @Override
                        public void onNext2(List<String> hot_words) {
                            PresenterSeach.this.mView.hotWordsBack(hot_words);
                        }
                    });
        }
    }
}

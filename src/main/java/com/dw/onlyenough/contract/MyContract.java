/*
 * Presenters for the user's own pages: the account summary, submitting and listing feedback or
 * complaints, favorites, and the user's own posts. Each request is built from the user_id and key
 * read from AppConfig plus fields for that call, sent through a FactoryInterface service, and its
 * result passed to a typed view callback. Endpoints that return a bare HttpResult have their
 * message shown and are checked for status 1 here before the view is told. Paged presenters keep
 * the last page in a field so load-more methods can advance it, so an initial load call is
 * expected first.
 */
package com.dw.onlyenough.contract;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.App;
import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.FeedbackList;
import com.dw.onlyenough.bean.FindsList;
import com.dw.onlyenough.bean.IndexStoreB;
import com.dw.onlyenough.bean.ReleaseList;
import com.dw.onlyenough.bean.UserCenter;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.interceptor.LoginInterceptor;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.ixvirel.transformer.SchedulerTransformer;
import com.ixvirel.utils.OkHttpUtils;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.StringUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface MyContract {

    class Presenter extends BasePresenter<iView> {

        /**
         * Checks credentials first. If either stored value is empty, the view is asked to re-login
         * and no request is sent.
         */
        public void index(Context context) {
            String user_id = AppConfig.getAppConfig().get("user_id");
            String key = AppConfig.getAppConfig().get("key");
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(user_id)) {
                mView.reLogin(null);
            } else {
                // newBuilder gives a builder over a copy of the shared client's settings, so
                // removing an interceptor here leaves the shared client unchanged.
                OkHttpClient.Builder okHttpClient = OkHttpUtils.getOkHttpClient()
                        .newBuilder();
                // this request runs without the login interceptor
                List<Interceptor> interceptors = okHttpClient.interceptors();
                for (Interceptor interceptor : interceptors) {
                    if (interceptor instanceof LoginInterceptor) {
                        // Only the first LoginInterceptor found is removed. The break right after
                        // the removal stops the loop from iterating the list it just changed,
                        // which could throw ConcurrentModificationException.
                        interceptors.remove(interceptor);
                        break;
                    }
                }
                // Passing the trimmed client makes only this service instance skip the login
                // interceptor.
                ServiceFactory.createService(FactoryInterface.class, okHttpClient.build())
                        .index(user_id, key)
                        .compose(new DefaultTransformer<UserCenter>())
                        .subscribe(new RxSubscriber<UserCenter>(mView) {
                            @Override
                            public void onNext2(UserCenter data) {
                                mView.indexBack(data);
                            }
                        });
            }

        }
    }

    interface iView extends BaseView {
        void indexBack(UserCenter data);
    }


    class PresenterFeedback extends BasePresenter<iViewFeedback> {

        public void feedback(String edit_feedback) {
            // Empty input is rejected locally with a prompt, and no request is made.
            if (StringUtils.isEmpty(edit_feedback)) {
                makeMessage("请输入内容");
            } else {
                Map<String, Object> map = new ArrayMap<>();
                map.put("user_id", AppConfig.getAppConfig().get("user_id"));
                map.put("key", AppConfig.getAppConfig().get("key"));
                map.put("content", edit_feedback);
                ServiceFactory.createService(FactoryInterface.class)
                        .feedback(map)
                        .compose(SchedulerTransformer.getInstance())
                        .subscribe(new RxSubscriber<HttpResult>(mView) {
                            @Override
                            public void onNext2(HttpResult data) {
                                // The server message is shown on every response, and the view is
                                // called back only for status 1.
                                makeMessage(data.getMessage());
                                if (data.getStatus() == 1) {
                                    mView.feedbackBack(data);
                                }
                            }
                        });
            }

        }
    }

    interface iViewFeedback extends BaseView {
        void feedbackBack(HttpResult data);
    }


    class PresenterFeedbackList extends BasePresenter<iViewFeedbackList> {

        /**
         * Last page requested, exposed for the caller to compute the next page.
         */
        public int page;
        /**
         * Chooses which list endpoint feedbackList calls. It is false by default, so
         * setComplaint(true) must come before feedbackList to fetch complaints instead of
         * feedback.
         */
        private boolean complaint;

        public void feedbackList(int page) {
            this.page = page;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("page", page);
            // Both lists share one FactoryInterface method and response type and differ only in
            // the path passed alongside the map.
            String urlPath;
            if (complaint) {
                urlPath = "UserSide/orders/complaintList/";
            } else {
                urlPath = "UserSide/users/feedbackList/";
            }
            ServiceFactory.createService(FactoryInterface.class)
                    .feedbackList(map, urlPath)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<FeedbackList>>(mView) {
                        @Override
                        public void onNext2(List<FeedbackList> data) {
                            mView.feedbackListBack(data);
                        }
                    });
        }

        public void setComplaint(boolean complaint) {
            this.complaint = complaint;
        }
    }

    interface iViewFeedbackList extends BaseView {
        void feedbackListBack(List<FeedbackList> data);
    }


    class PresenterMyFavorites extends BasePresenter<iViewMyFavorites> {

        /**
         * Tracks only the release-favorites list; collectList does not record its page.
         */
        public int collectRePage;

        public void collectList(int page) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("page", page);
            // Store favorites are requested with the longitude and latitude stored as App
            // properties, read at call time.
            map.put("lng", App.getAppContext().getProperty("longitude"));
            map.put("lat", App.getAppContext().getProperty("latitude"));
            ServiceFactory.createService(FactoryInterface.class)
                    .collectList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<IndexStoreB.StoreEntity>>(mView) {


                        @Override
                        public void onNext2(List<IndexStoreB.StoreEntity> data) {
                            mView.collectListBack(data);
                        }
                    });
        }

        public void collectRelList(int page) {
            this.collectRePage = page;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("page", page);
            ServiceFactory.createService(FactoryInterface.class)
                    .collectRelList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ReleaseList>>(mView) {


                        @Override
                        public void onNext2(List<ReleaseList> data) {
                            mView.collectRelListBack(data);
                        }
                    });
        }

        public void collectRelListMore() {
            // Pre-increment stores the next page before the call. For example, after
            // collectRelList(1) this requests page 2 and leaves collectRePage at 2, even if that
            // request then fails.
            collectRelList(++collectRePage);
        }
    }

    interface iViewMyFavorites extends BaseView {

        void collectListBack(List<IndexStoreB.StoreEntity> data);

        void collectRelListBack(List<ReleaseList> data);
    }


    class PresenterMyDynamic extends BasePresenter<iViewMyDynamic> {

        /**
         * Last page requested; myFindsLoadMore advances from this value.
         */
        public int page;

        public void myFinds(int page) {
            this.page = page;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("page", page);
            ServiceFactory.createService(FactoryInterface.class)
                    .myFinds(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<FindsList>>(mView) {

                        @Override
                        public void onNext2(List<FindsList> data) {
                            mView.myFindsBack(data);
                        }
                    });
        }

        public void myFindsLoadMore() {
            // Increments page and then requests it. For example, if page is 3, page 4 is fetched
            // and myFinds stores 4 again.
            myFinds(++page);
        }

        public void delFinds(String fid) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("fid", fid);
            ServiceFactory.createService(FactoryInterface.class)
                    .delFinds(map)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {


                        @Override
                        public void onNext2(HttpResult data) {
                            // The server message is always shown. delFindsBack carries no data and
                            // fires only for status 1.
                            makeMessage(data.getMessage());
                            if (data.getStatus() == 1)
                                mView.delFindsBack();
                        }
                    });
        }
    }

    interface iViewMyDynamic extends BaseView {
        void myFindsBack(List<FindsList> data);

        void delFindsBack();
    }



}

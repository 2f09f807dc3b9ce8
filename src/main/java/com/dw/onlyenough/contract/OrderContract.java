/*
 * Groups the MVP view interfaces and presenters for the order screens: a paged, filtered order
 * list with actions on single orders, and an order detail lookup. Each presenter call builds a
 * parameter map that always carries the stored user_id and key. It sends the map through a
 * FactoryInterface service and hands the outcome to its view from RxSubscriber's onNext2. The list
 * presenter keeps the current page and the type and distribution_type filters between calls. As a
 * result, cancel, push and deliver each reload from page 1 with the same filters when they succeed
 * with status 1, while delete only notifies the view.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.OrderDetail;
import com.dw.onlyenough.bean.OrderList;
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

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface OrderContract {
    interface iView extends BaseView {

    }

    class Presenter extends BasePresenter<iView> {

    }

    /**
     * Callbacks for the order list screen: dataBack receives each loaded page together with its
     * number, and delOrderBack follows a successful delete.
     */
    interface iViewOrderChild extends BaseView {
        void dataBack(OrderList data, int page);

        void delOrderBack();
    }

    class PresenterOrderChild extends BasePresenter<iViewOrderChild> {
        /**
         * Page of the last list response received; onRefshData resets it to 1 and loadmoreData
         * reads it to choose the next page.
         */
        private int page;
        /**
         * Filters sent with every list request; both stay 0 until onRefshData(int, int) sets them.
         */
        private int type;
        private int distribution_type;

        /**
         * The map is built from the current filter fields and the given page. The page field takes
         * the page only when its response arrives, and the response reports the page it answers.
         */
        private synchronized void loadData(final int page) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("page", page);
            map.put("type", type);
            map.put("distribution_type", distribution_type);
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));

            // Starts from the shared client's settings, so this request differs only by the
            // interceptor removed below; the new builder holds its own interceptor list, so the
            // shared client keeps its interceptors.
            OkHttpClient.Builder builder = OkHttpUtils.getOkHttpClient().newBuilder();
            List<Interceptor> interceptors = builder.interceptors();

            // Drops only the first LoginInterceptor found; the break ends the loop right after the
            // removal, so iteration never continues over the changed list.
            for (Interceptor interceptor : interceptors) {
                if (interceptor instanceof LoginInterceptor) {
                    interceptors.remove(interceptor);
                    break;
                }
            }
            // The client built above serves only this list request; the other requests in this
            // file use the createService overload that takes no client.
            ServiceFactory.createService(FactoryInterface.class, builder.build()).
                    getOrder(map).
                    compose(new DefaultTransformer<OrderList>()).
                    subscribe(new RxSubscriber<OrderList>(mView) {
                        @Override
                        public void onNext2(OrderList data) {
                            PresenterOrderChild.this.page = page;
                            if (mView != null)
                                mView.dataBack(data, page);
                        }
                    });
        }

        /**
         * Requests the page after the last one received: with page 1 loaded this asks for 2, and
         * the field stays 1 until that response arrives, so a second call before then also asks
         * for 2.
         */
        public void loadmoreData() {
            loadData(page + 1);
        }

        /**
         * Stores the new filters and reloads from page 1; the no-argument overload reuses whatever
         * filters are already stored.
         */
        public void onRefshData(int type, int distribution_type) {
            this.type = type;
            this.distribution_type = distribution_type;
            onRefshData();
        }

        public void onRefshData() {
            // The field is set to 1 at once, before any response, so a load-more issued next asks
            // for page 2.
            page = 1;
            loadData(page);
        }


        /*
        *   取消订单
        * */
        public void cancelOrder(String order_id) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("order_id", order_id);
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            // SchedulerTransformer delivers the whole HttpResult; its message is always shown, and
            // only status 1 counts as success and reloads the list from page 1.
            ServiceFactory.createService(FactoryInterface.class).
                    cancelOrder(map).
                    compose(SchedulerTransformer.<HttpResult>getInstance()).
                    subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            makeMessage(data.getMessage());
                            if (data.getStatus() == 1)
                                onRefshData();
                        }
                    });
        }

        /*
        *   删除订单
        * */
        public void delOrder(String order_id) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("order_id", order_id);
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            ServiceFactory.createService(FactoryInterface.class).
                    delOrder(map).
                    compose(SchedulerTransformer.<HttpResult>getInstance()).
                    subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            makeMessage(data.getMessage());
                            // A successful delete does not reload the list here; the view is told
                            // through delOrderBack instead.
                            if (data.getStatus() == 1) {
                                mView.delOrderBack();
                            }
                        }
                    });
        }

        public void pushOrder(String order_id) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("order_id", order_id);
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            ServiceFactory.createService(FactoryInterface.class).
                    pushOrder(map).
                    compose(SchedulerTransformer.<HttpResult>getInstance()).
                    subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            makeMessage(data.getMessage());
                            // Same outcome handling as cancelOrder: the message is shown, and the
                            // list reloads from page 1 on status 1.
                            if (data.getStatus() == 1)
                                onRefshData();
                        }
                    });
        }

        /**
         * Posts the order id with the stored credentials to deliverOrder and, on status 1, reloads
         * the list with the current filters.
         */
        public void deliverOrder(String order_id) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("order_id", order_id);
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            ServiceFactory.createService(FactoryInterface.class).
                    deliverOrder(map).
                    compose(SchedulerTransformer.<HttpResult>getInstance()).
                    subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                onRefshData();
                            }
                        }
                    });
        }
    }

    /*
    *   订单详情
    * */
    interface iViewOrderDetail extends BaseView {
        void orderDetailBack(OrderDetail data);
    }

    class PresenterOrderDetail extends BasePresenter<iViewOrderDetail> {
        /**
         * DefaultTransformer yields the OrderDetail itself, and it goes straight to
         * orderDetailBack.
         */
        public void orderDetail(String order_id) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("order_id", order_id);
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            ServiceFactory.createService(FactoryInterface.class).
                    orderDetail(map).
                    compose(new DefaultTransformer<OrderDetail>()).
                    subscribe(new RxSubscriber<OrderDetail>(mView) {
                        @Override
                        public void onNext2(OrderDetail data) {
                            mView.orderDetailBack(data);
                        }
                    });
        }

        public void orderDetail(String order_id, String msg_id) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("order_id", order_id);
            // TextUtils.isEmpty is true for both null and "", so either value leaves msg_id out
            // and the request then matches the one-argument overload.
            if (!TextUtils.isEmpty(msg_id)) {
                map.put("msg_id", msg_id);
            }
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            ServiceFactory.createService(FactoryInterface.class).
                    orderDetail(map).
                    compose(new DefaultTransformer<OrderDetail>()).
                    subscribe(new RxSubscriber<OrderDetail>(mView) {
                        @Override
                        public void onNext2(OrderDetail data) {
                            mView.orderDetailBack(data);
                        }
                    });
        }
    }
}

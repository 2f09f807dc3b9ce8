/*
 * Pairs presenters with view callbacks for the message screens. Each presenter builds a parameter
 * map from the user_id and key stored in AppConfig, calls one FactoryInterface endpoint and hands
 * the result to its view. PresenterMessage fetches a single Message. PresenterMessageOrder pages a
 * typed message list and deletes entries, and the remaining presenter and view pairs declare no
 * members. Credentials are read when each call is made, so every request carries whatever is
 * stored at that moment.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.Message;
import com.dw.onlyenough.bean.MessageList;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.ixvirel.transformer.SchedulerTransformer;
import com.gartetro.base.util.AppConfig;

import java.util.List;
import java.util.Map;

public interface MessageContract {

    class Presenter extends BasePresenter<iView> {

    }

    interface iView extends BaseView {

    }


    class PresenterMessage extends BasePresenter<iViewMessage> {

        public void message() {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            ServiceFactory.createService(FactoryInterface.class)
                    .message(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Message>(mView) {
                        @Override
                        public void onNext2(Message data) {
                            mView.messageBack(data);
                        }
                    });
        }
    }

    interface iViewMessage extends BaseView {
        void messageBack(Message data);
    }



    class PresenterMessageOrder extends BasePresenter<iViewMessageOrder> {

        /**
         * Last page requested. It is public because messageListMore takes the page from the
         * caller, who reads this value to choose the next one.
         */
        public int page;
        /**
         * Kept so messageListMore can page through the same type without the caller passing it
         * again.
         */
        private int type;

        /**
         * Records page and type before sending, so a later messageListMore reuses the type. Both
         * values go into the request map unchanged.
         */
        public void messageList(int page, int type) {
            this.page = page;
            this.type = type;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("page", page);
            map.put("type", type);
            ServiceFactory.createService(FactoryInterface.class)
                    .messageList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<MessageList>>(mView) {
                        @Override
                        public void onNext2(List<MessageList> data) {
                            mView.messageListBack(data);
                        }
                    });
        }

        /**
         * For example, after messageList(1, 2), messageListMore(2) requests page 2 of type 2 and
         * sets page to 2.
         */
        public void messageListMore(int page) {
            messageList(page, type);
        }

        public void delMessage(String id, int adapterPosition) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("msg_id", id);
            // Deletion yields a bare HttpResult, so this chain uses SchedulerTransformer and
            // checks the status itself rather than receiving unwrapped data.
            ServiceFactory.createService(FactoryInterface.class)
                    .delMessage(map)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            // The server's message is shown on every response. Only status 1 tells
                            // the view to drop the row at adapterPosition, a value the callback
                            // captures from the call.
                            makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                mView.delMessageBack(data, adapterPosition);
                            }
                        }
                    });

        }
    }

    interface iViewMessageOrder extends BaseView {
        void messageListBack(List<MessageList> data);

        void delMessageBack(HttpResult data, int adapterPosition);
    }


    class PresenterMessageDetail extends BasePresenter<iViewMessageDetail> {

    }

    interface iViewMessageDetail extends BaseView {

    }
}

/*
 * Presenters for a wallet area: a monthly paged balance history, a top-up payment check, bank card
 * listing, deletion and adding, a bank list, a withdrawal and an account binding through
 * addAlipay. Each presenter pairs with the view interface declared just above it. Each call builds
 * a parameter map and, where the request is for the logged-in user (every one but the bank list),
 * adds user_id and key from AppConfig. It then sends the map through ServiceFactory's
 * FactoryInterface service and hands the result to mView. Calls composed with DefaultTransformer
 * get the typed payload directly; those composed with SchedulerTransformer get the whole
 * HttpResult, show its message and call the view back only when its status is 1. Presenters that
 * submit a form check required inputs in a fixed order and stop at the first blank one with a
 * prompt, sending nothing.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.Banks;
import com.dw.onlyenough.bean.CardList;
import com.dw.onlyenough.bean.PayResult;
import com.dw.onlyenough.bean.WalletList;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.ixvirel.transformer.SchedulerTransformer;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.StringUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Description: 我的余额
 */
public interface YuEContract {
    /**
     * walletListBack receives every loaded page, the first one and the ones from
     * WalletListLoadMore alike; the presenter's public page field holds the page last requested, 1
     * for a fresh load.
     */
    interface iView extends BaseView {
        void walletListBack(WalletList walletList);
    }

    /**
     * Keeps the last requested page, year and month so that WalletListLoadMore can ask for the
     * next page of the same month.
     */
    class Presenter extends BasePresenter<iView> {

        /**
         * Page of the most recent request: 1 after walletList(), and one higher after each load
         * more.
         */
        public int page;
        private String year, month;

        /**
         * Loads page 1 for the current month, taken from the device clock.
         */
        public void walletList() {
            Calendar c = Calendar.getInstance();
            int years = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the +1 below.
            int months = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // The int sum is worked out before the string join because + runs left to right: in
            // March months is 2 and the month sent is "3", not "21".
            walletList(1, years + "", months + 1 + "");
        }

        /**
         * Stores the arguments before sending, so a later load more continues from this page, year
         * and month even when this request fails.
         */
        public void walletList(int page, String year, String month) {
            this.page = page;
            this.year = year;
            this.month = month;
            Map<String, Object> params = new ArrayMap<>();
            params.put("user_id", AppConfig.getAppConfig().get("user_id"));
            params.put("key", AppConfig.getAppConfig().get("key"));
            params.put("page", page);
            params.put("year", year);
            params.put("month", month);
            // DefaultTransformer hands the subscriber a WalletList directly, and onNext2 forwards
            // it unchanged.
            ServiceFactory.createService(FactoryInterface.class).walletList(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<WalletList>(mView) {
                        @Override
                        public void onNext2(WalletList data) {
                            mView.walletListBack(data);
                        }
                    });
        }

        /**
         * Requests the page after the last one for the same year and month. year and month stay
         * null until a walletList call has run, so one must come first.
         */
        public void WalletListLoadMore() {
            // ++page raises the field before the call, which then stores the same value again;
            // after page 2 this asks for page 3.
            walletList(++page, year, month);
        }
    }


    interface iViewRecharge extends BaseView {
        void checkPaymentChargeBack(PayResult payResult);
    }

    class PresenterRecharge extends BasePresenter<iViewRecharge> {
        /**
         * Sends a top-up amount and payment type to checkPaymentCharge and passes the returned
         * PayResult to the view.
         */
        public void checkPaymentCharge(String amount, int payment_state) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("user_id", AppConfig.getAppConfig().get("user_id"));
            params.put("key", AppConfig.getAppConfig().get("key"));
            params.put("amount", amount);
            // payment_state goes out under the key payment as given, with no check.
            params.put("payment", payment_state);
            ServiceFactory.createService(FactoryInterface.class).checkPaymentCharge(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PayResult>(mView) {
                        @Override
                        public void onNext2(PayResult data) {
                            mView.checkPaymentChargeBack(data);
                        }
                    });
        }
    }


    /**
     * delCardBack gets back the adapterPosition passed to delCard so the view can act on that row;
     * itemOnClickListener is what the presenter relays row taps to.
     */
    interface iViewBankCard extends BaseView {
        void cardListBack(List<CardList> cardLists);

        void delCardBack(HttpResult body, int adapterPosition);

        void itemOnClickListener(CardList data);
    }

    class PresenterBankCard extends BasePresenter<iViewBankCard> {

        public void cardList(int type) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("user_id", AppConfig.getAppConfig().get("user_id"));
            params.put("key", AppConfig.getAppConfig().get("key"));
            params.put("type", type);
            ServiceFactory.createService(FactoryInterface.class).cardList(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CardList>>(mView) {
                        @Override
                        public void onNext2(List<CardList> data) {
                            mView.cardListBack(data);
                        }
                    });
        }

        /**
         * adapterPosition is only carried through to the callback and is not sent. The server
         * message is shown on every reply, and delCardBack runs only on status 1.
         */
        public void delCard(String account_number, final int adapterPosition) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("user_id", AppConfig.getAppConfig().get("user_id"));
            params.put("key", AppConfig.getAppConfig().get("key"));
            // The parameter named account_number goes out as card_id.
            params.put("card_id", account_number);//账户id

            ServiceFactory.createService(FactoryInterface.class).delCard(params)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                mView.delCardBack(data, adapterPosition);
                            }
                        }
                    });
        }


        /**
         * Relays a tapped card straight to the view, without any request.
         */
        public void itemOnClickListener(CardList data) {
            mView.itemOnClickListener(data);
        }
    }


    interface iViewChooseBankCard extends BaseView {
        void banksBack(List<Banks> banks);
    }

    class PresenterChooseBankCard extends BasePresenter<iViewChooseBankCard> {
        public int page;

        /**
         * The request map stays empty, so neither credentials nor page are sent; page is only kept
         * in the field.
         */
        public void banks(int page) {
            this.page = page;
            Map<String, Object> params = new ArrayMap<>();
            ServiceFactory.createService(FactoryInterface.class).banks(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<Banks>>(mView) {
                        @Override
                        public void onNext2(List<Banks> data) {
                            mView.banksBack(data);
                        }
                    });
        }

    }


    interface iViewAddBankCard extends BaseView {
        void addCardBack();
    }

    class PresenterAddBankCard extends BasePresenter<iViewAddBankCard> {
        /**
         * Checks bank_id, account_number, account_name and mobile in that order, shows the prompt
         * for the first blank one and returns without a request.
         */
        public void addCard(Map<String, Object> params) {
            // Each value is made a string by concatenation before the emptiness check.
            if (StringUtils.isEmpty(params.get("bank_id") + "")) {
                makeMessage("请选择银行卡");
            } else if (StringUtils.isEmpty(params.get("account_number") + "")) {
                makeMessage("请填写卡号");
            } else if (StringUtils.isEmpty(params.get("account_name") + "")) {
                makeMessage("请填写持卡人姓名");
            } else if (StringUtils.isEmpty(params.get("mobile") + "")) {
                makeMessage("请填写联系电话");
            } else {
                // user_id and key are written into the caller's own map, so a passed validation
                // changes that map.
                params.put("user_id", AppConfig.getAppConfig().get("user_id"));
                params.put("key", AppConfig.getAppConfig().get("key"));
                ServiceFactory.createService(FactoryInterface.class).addCard(params)
                        .compose(SchedulerTransformer.getInstance())
                        .subscribe(new RxSubscriber<HttpResult>(mView) {
                            @Override
                            public void onNext2(HttpResult data) {
                                // The server message is shown for any reply; addCardBack runs only
                                // on status 1.
                                makeMessage(data.getMessage());
                                if (data.getStatus() == 1) {
                                    mView.addCardBack();
                                }
                            }
                        });
            }
        }
    }


    interface iViewGetMoney extends BaseView {
        void withdrawalBack();
    }

    class PresenterGetMoney extends BasePresenter<iViewGetMoney> {
        /**
         * Checks amount, card_id and pay_password in that order and stops at the first empty one
         * with a prompt; only when all three are filled are they sent with the user's credentials.
         */
        public void withdrawal(String amount, String card_id, String pay_password) {
            if (StringUtils.isEmpty(amount)) {
                makeMessage("请输入提现金额");
            } else if (StringUtils.isEmpty(card_id)) {
                makeMessage("请选择银行卡");
            } else if (StringUtils.isEmpty(pay_password)) {
                makeMessage("请输入支付密码");
            } else {
                Map<String, Object> params = new ArrayMap<>();
                params.put("user_id", AppConfig.getAppConfig().get("user_id"));
                params.put("key", AppConfig.getAppConfig().get("key"));
                params.put("amount", amount);
                params.put("card_id", card_id);
                params.put("pay_password", pay_password);
                ServiceFactory.createService(FactoryInterface.class).withdrawal(params)
                        .compose(SchedulerTransformer.getInstance())
                        .subscribe(new RxSubscriber<HttpResult>(mView) {
                            @Override
                            public void onNext2(HttpResult data) {
                                makeMessage(data.getMessage());
                                if (data.getStatus() == 1) {
                                    mView.withdrawalBack();
                                }
                            }
                        });
            }
        }
    }

    interface iViewAddAlipay extends BaseView {
        void addAlipayBack();
    }

    class PresenterAddAlipay extends BasePresenter<iViewAddAlipay> {
        /**
         * Both account_number and account_name are needed; an empty account_number is reported
         * first, even when the name is empty too.
         */
        public void addAlipay(String account_number, String account_name) {
            if (StringUtils.isEmpty(account_number)) {
                makeMessage("请填写支付宝账号");
            } else if (StringUtils.isEmpty(account_name)) {
                makeMessage("请填写支付宝用户名");
            } else {
                Map<String, Object> params = new ArrayMap<>();
                params.put("user_id", AppConfig.getAppConfig().get("user_id"));
                params.put("key", AppConfig.getAppConfig().get("key"));
                params.put("account_number", account_number);
                params.put("account_name", account_name);
                ServiceFactory.createService(FactoryInterface.class).addAlipay(params)
                        .compose(SchedulerTransformer.getInstance())
                        .subscribe(new RxSubscriber<HttpResult>(mView) {
                            @Override
                            public void onNext2(HttpResult data) {
                                // On status 1 addAlipayBack runs; any other status only shows the
                                // server message.
                                makeMessage(data.getMessage());
                                if (data.getStatus() == 1) {
                                    mView.addAlipayBack();
                                }
                            }
                        });
            }
        }
    }


}

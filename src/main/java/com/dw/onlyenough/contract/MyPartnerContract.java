/*
 * Presenters for the partner earnings screens: a promotional ads list, a total revenue summary,
 * two month-filtered paged revenue lists (users and the shang list), and a paged detail view for
 * one entry of either list. Each list presenter records page, month and year on every request so
 * refresh and load-more methods can repeat the last query; an initial call must set them first.
 * The detail presenter chooses its endpoint and id field from the runtime type of the Parcelable
 * entry it is given.
 */
package com.dw.onlyenough.contract;

import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.RevenueDetail;
import com.dw.onlyenough.bean.RevenueShangList;
import com.dw.onlyenough.bean.RevenueUsersList;
import com.dw.onlyenough.bean.TotalRevenue;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.gartetro.base.util.AppConfig;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface MyPartnerContract {

    class Presenter extends BasePresenter<iView> {

        public void promoteAds() {
            Map<String, Object> map = new ArrayMap<>();
            // No credentials or parameters are added, so the map is sent empty.
            ServiceFactory.createService(FactoryInterface.class)
                    .promoteAds(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<String>>(mView) {
                        @Override
                        public void onNext2(List<String> data) {
                            mView.promoteAdsBack(data);
                        }
                    });
        }
    }

    interface iView extends BaseView {
        void promoteAdsBack(List<String> data);
    }


    class PresenterShareIncome extends BasePresenter<iViewShareIncome> {
        /**
         * Each list keeps its own page, month and year, so paging one list never disturbs the
         * other.
         */
        private int userpage;
        public String userYear;
        public String userMonth;
        private int shangPage;
        public String shangYear;
        public String shangMonth;

        public void totalRevenue() {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            ServiceFactory.createService(FactoryInterface.class)
                    .totalRevenue(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TotalRevenue>(mView) {


                        @Override
                        public void onNext2(TotalRevenue data) {
                            mView.totalRevenueBack(data);
                        }
                    });
        }

        public void revenueUsersList() {
            // Defaults to page 1 of the current month. For example, in March Calendar.MONTH gives
            // 2, so the month is sent as "3", and the year is sent as its decimal string.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH); //得到月，因为从0开始的，所以要加1
            int day = c.get(Calendar.DAY_OF_MONTH); //得到天
            revenueUsersList(1, (month + 1) + "", "" + year);
        }

        /**
         * Month and year are strings and are sent unchanged. The page is captured as final, so the
         * callback reports the page this request asked for even if another call changes userpage
         * before the response arrives.
         */
        public void revenueUsersList(final int page, String month, String year) {
            this.userpage = page;
            this.userMonth = month;
            this.userYear = year;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("page", userpage);
            map.put("month", userMonth);
            map.put("year", userYear);
            ServiceFactory.createService(FactoryInterface.class)
                    .revenueUsersList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<RevenueUsersList>(mView) {


                        @Override
                        public void onNext2(RevenueUsersList data) {
                            mView.revenueUsersListBack(data, page);
                        }
                    });
        }

        public void revenueUsersListLoadmore() {
            // Repeats the last month and year with the next page. Before any revenueUsersList
            // call, both strings are still null.
            revenueUsersList(userpage + 1, userMonth, userYear);
        }

        public void revenueUsersListOnRefresh() {
            // Reloads from page 1 while keeping the current month and year filter.
            revenueUsersList(1, userMonth, userYear);
        }


        /**
         * Same current-month default as the user list, applied to the shang list.
         */
        public void revenueShangList() {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH); //得到月，因为从0开始的，所以要加1
            int day = c.get(Calendar.DAY_OF_MONTH); //得到天
            revenueShangList(1, (month + 1) + "", "" + year);
        }

        public void revenueShangList(final int page, String month, String year) {
            this.shangPage = page;
            this.shangMonth = month;
            this.shangYear = year;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("page", shangPage);
            map.put("month", shangMonth);
            map.put("year", shangYear);
            ServiceFactory.createService(FactoryInterface.class)
                    .revenueShangList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<RevenueShangList>(mView) {


                        @Override
                        public void onNext2(RevenueShangList data) {
                            // Passes the captured page rather than shangPage, so the view can tell
                            // which request this response answers.
                            mView.revenueShangListBack(data, page);
                        }
                    });
        }

        public void revenueShangListOnRefresh() {
            revenueShangList(1, shangMonth, shangYear);
        }

        public void revenueShangListLoadmore() {
            revenueShangList(shangPage + 1, shangMonth, shangYear);
        }
    }

    interface iViewShareIncome extends BaseView {

        void totalRevenueBack(TotalRevenue data);

        void revenueUsersListBack(RevenueUsersList revenueUsersList, int userpage);

        void revenueShangListBack(RevenueShangList revenueUsersList, int shangPage);
    }

    class PresenterShareIncomeDetail extends BasePresenter<iViewShareIncomeDetail> {

        public int page;
        private String year;
        private String month;
        /**
         * Kept with year, month and page so revenueDetailLoadMore can resend the same query.
         */
        private Parcelable item;

        public void revenueDetail(Parcelable item, String year, String month, int page) {
            this.item = item;
            this.year = year;
            this.month = month;
            this.page = page;
            Map<String, Object> map = new ArrayMap<>();
            // Defaults to the shang path. An item of neither entity type keeps this path but sends
            // no id field.
            String urlPath = "revenueShangDetail";
            // User entries send userid to revenueUserDetail; shang entries send shang_id to
            // revenueShangDetail.
            if (item instanceof RevenueUsersList.ListEntity) {
                RevenueUsersList.ListEntity users = (RevenueUsersList.ListEntity) item;
                urlPath = "revenueUserDetail";
                map.put("userid", users.userid);
            } else if (item instanceof RevenueShangList.ListEntity) {
                RevenueShangList.ListEntity shang = (RevenueShangList.ListEntity) item;
                urlPath = "revenueShangDetail";
                map.put("shang_id", shang.shang_id);
            }
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("year", year);
            map.put("month", month);
            map.put("page", page);
            ServiceFactory.createService(FactoryInterface.class)
                    .revenueDetail(map, urlPath)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<RevenueDetail>>(mView) {

                        @Override
                        public void onNext2(List<RevenueDetail> data) {
                            mView.revenueDetailBack(data);
                        }
                    });
        }

        public void revenueDetailLoadMore() {
            // Pre-increment advances page before resending. For example, page 1 becomes a request
            // for page 2 with the same item, year and month.
            revenueDetail(item, year, month, ++page);
        }
    }

    interface iViewShareIncomeDetail extends BaseView {
        void revenueDetailBack(List<RevenueDetail> data);
    }
}

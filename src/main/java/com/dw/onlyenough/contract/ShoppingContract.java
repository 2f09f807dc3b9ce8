/*
 * Presenters for store and product screens: shop details, the goods list, paged store comments,
 * product detail with paged product comments, shop header info and shop collect. Most calls pass
 * ids straight to FactoryInterface methods; only collect builds a parameter map, with user_id and
 * key. The two comment presenters keep the last page received, work out the next page from it, and
 * report the page number back with each result.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.GoodsDetail;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.bean.Shop;
import com.dw.onlyenough.bean.ShopInfo;
import com.dw.onlyenough.bean.StoreComment;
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

public interface ShoppingContract {
    interface iViewShoppingImages extends BaseView {
    }

    class PresenterShoppingImages extends BasePresenter<iViewShoppingImages> {

    }

    interface iViewShopInfo extends BaseView {
        void storeBack(Shop data);
    }

    class PresenterShopInfo extends BasePresenter<iViewShopInfo> {
        public void store(String shop_id) {
            ServiceFactory.createService(FactoryInterface.class).store(shop_id)
                    .compose(new DefaultTransformer<Shop>())
                    .subscribe(new RxSubscriber<Shop>(mView) {
                        @Override
                        public void onNext2(Shop shop) {
                            // Skips delivery when mView is null; the storeInfo and collect
                            // callbacks in Presenter have no such check.
                            if (mView != null)
                                mView.storeBack(shop);
                        }
                    });
        }
    }

    interface iViewGoods extends BaseView {
        void storeGoodsBack(List<GoodsList> data);
    }

    class PresenterGoods extends BasePresenter<iViewGoods> {
        public void storeGoods(String shop_id) {
            ServiceFactory.createService(FactoryInterface.class).storeGoods(shop_id)
                    .compose(new DefaultTransformer<List<GoodsList>>())
                    .subscribe(new RxSubscriber<List<GoodsList>>(mView) {
                        @Override
                        public void onNext2(List<GoodsList> goodsList) {
                            if (mView != null)
                                mView.storeGoodsBack(goodsList);
                        }
                    });
        }
    }

    interface iViewStoreComment extends BaseView {
        void storeCommentBack(StoreComment comment, int page);
    }

    class PresenterStoreComment extends BasePresenter<iViewStoreComment> {
        /**
         * Starts at 1, so a loadMore before any response asks for page 2.
         */
        private int page = 1;
        private void storeComment(String shop_id, String type, final int page){
            // A null type returns without a request and leaves the page field unchanged.
            if(type == null)
                return;
            // The field is set only when the response arrives, so if page 2 fails, the next
            // loadMore asks for page 2 again.
            String url = "storeCommentGoods";
            // A type of "1" selects storeComment, and any other non-null value keeps
            // storeCommentGoods.
            if("1".equals(type)) {
                url = "storeComment";
            }
            ServiceFactory.createService(FactoryInterface.class).storeComment(shop_id, page, url)
                    .compose(new DefaultTransformer<StoreComment>())
                    .subscribe(new RxSubscriber<StoreComment>(mView) {
                        @Override
                        public void onNext2(StoreComment shop) {
                            // After page 3 arrives, the field holds 3, so the next loadMore asks
                            // for 4.
                            PresenterStoreComment.this.page = page;
                            if (mView != null)
                                mView.storeCommentBack(shop, page);
                        }
                    });
        }

        public void onRefresh(String shop_id, String type) {
            // A refresh always restarts at page 1, and its response resets the field to 1.
            storeComment(shop_id, type, 1);
        }

        public void loadMore(String shop_id, String type) {
            storeComment(shop_id, type, page + 1);
        }
    }

    interface iViewProductDetial extends BaseView {
        void goodsDetailBack(GoodsDetail data);
        void goodsCommentBack(List<StoreComment.CommentEntity> data, int page);
    }

    class PresenterProductDetial extends BasePresenter<iViewProductDetial> {
        public void goodsDetail(String id) {
            ServiceFactory.createService(FactoryInterface.class).goodsDetail(id)
                    .compose(new DefaultTransformer<GoodsDetail>())
                    .subscribe(new RxSubscriber<GoodsDetail>(mView) {
                        @Override
                        public void onNext2(GoodsDetail data) {
                            if (mView != null)
                                mView.goodsDetailBack(data);
                        }
                    });
        }

        public void goodsComment(String id, final int page) {
            // The field takes the page only when its response arrives, and each response reports
            // the page it answers.
            ServiceFactory.createService(FactoryInterface.class).goodsComment(id, page)
                    .compose(new DefaultTransformer<List<StoreComment.CommentEntity>>())
                    .subscribe(new RxSubscriber<List<StoreComment.CommentEntity>>(mView) {
                        @Override
                        public void onNext2(List<StoreComment.CommentEntity> list) {
                            // After page 2 arrives, goodsCommentLoadMore asks for page 3.
                            PresenterProductDetial.this.page = page;
                            if (mView != null)
                                mView.goodsCommentBack(list, page);
                        }
                    });
        }

        /**
         * Defaults to 0, so a goodsCommentLoadMore before any response asks for page 1.
         */
        private int page;

        /**
         * 加载更多
         */
        public void goodsCommentLoadMore(String id) {
            goodsComment(id, page + 1);
        }
    }

    interface iView extends BaseView {
        void storeInfoBack(ShopInfo shopInfo);

        void collectBack(HttpResult data);
    }

    class Presenter extends BasePresenter<iView> {

        /**
         * 店铺信息
         */
        public void storeInfo(String id) {
            // The stored user_id, latitude and longitude are passed as separate arguments; no key
            // is sent.
            ServiceFactory.createService(FactoryInterface.class)
                    .storeInfo(id, AppConfig.getAppConfig().get("user_id"), AppConfig.getAppConfig().get("latitude"), AppConfig.getAppConfig().get("longitude"))
                    .compose(new DefaultTransformer<ShopInfo>())
                    .subscribe(new RxSubscriber<ShopInfo>(mView) {
                        @Override
                        public void onNext2(ShopInfo shopInfo) {
                            mView.storeInfoBack(shopInfo);
                        }
                    });
        }

        /**
         * 店铺收藏
         *
         * @param isSelected 为 true 时 type 传 2，否则传 1
         * @param store_id   商户id
         */
        public void collect(boolean isSelected, String store_id) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("store_id", store_id);
            map.put("type", isSelected ? 2 : 1);

            // SchedulerTransformer leaves the HttpResult whole, and the view receives it without
            // any status check.
            ServiceFactory.createService(FactoryInterface.class)
                    .collect(map).compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            mView.collectBack(data);
                        }
                    });
        }
    }
}

/*
 * Presenters for a feed of posts: listing them as all or nearby with paging, marking one as read,
 * loading a post's detail page by page, liking, commenting, and publishing a post with photos.
 * Each presenter builds a parameter map, mostly filled with the user id and key from AppConfig,
 * and calls one FactoryInterface method through ServiceFactory. On success it calls back its
 * paired view interface. The list and detail presenters keep page counters between calls, so their
 * load-more methods depend on an earlier first-page call.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.baidu.location.BDLocation;
import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.FindsDetail;
import com.dw.onlyenough.bean.FindsList;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.ixvirel.transformer.SchedulerTransformer;
import com.ixvirel.utils.OkHttpUtils;
import com.ixvirel.utils.PartUtil;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.img.ImageFileCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public interface FindContract {
    interface iView extends BaseView {
        /**
         * type is the value that was passed to findsList, either typeAll or typeNearby, so the
         * view can tell which list the page belongs to.
         */
        void findsListBack(List<FindsList> data, int type);

        /**
         * Receives the same item and widgets that were given to addRead, so the view can update
         * the exact cell that was opened.
         */
        void addReadBack(FindsList data, BGANinePhotoLayout layout, TextView findCountAddr);
    }

    class Presenter extends BasePresenter<iView> {
        /**
         * These values are sent as the type parameter; findsList treats any value other than
         * typeAll as nearby.
         */
        public static final int typeAll = 1;
        public static final int typeNearby = 2;
        /**
         * Last page asked for in each list. findsList stores its page here before sending, and
         * findsListLoadMore advances from it.
         */
        public int pageAll;
        public int pageNearby;

        public void findsList(int type, int page) {
            if (type == typeAll) {
                this.pageAll = page;
            } else {
                this.pageNearby = page;
            }

            Map<String, Object> map = new ArrayMap<>();
            // The user id and coordinates are read from AppConfig at request time, so the nearby
            // list uses the last stored location.
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("page", page);
            map.put("type", type);
            map.put("lat", AppConfig.getAppConfig().get("latitude"));
            map.put("lng", AppConfig.getAppConfig().get("longitude"));
            ServiceFactory.createService(FactoryInterface.class).findsList(map)
                    .compose(new DefaultTransformer<List<FindsList>>())
                    .subscribe(new RxSubscriber<List<FindsList>>(mView) {
                        @Override
                        public void onNext2(List<FindsList> data) {
                            // type is captured from the call, so each reply carries the list it
                            // was asked for.
                            Presenter.this.mView.findsListBack(data, type);
                        }
                    });
        }

        /**
         * The counter is advanced before the request is sent. After findsList(typeAll, 1), a call
         * here asks for page 2 and leaves pageAll at 2, whether or not that request succeeds.
         */
        public void findsListLoadMore(int type) {
            if (type == typeAll) {
                findsList(type, ++pageAll);
            } else {
                findsList(type, ++pageNearby);
            }
        }

        public void addRead(final FindsList findsList, final BGANinePhotoLayout mCurrentClickNpl,
                            final TextView findCountAddr) {
            // Only the post id is sent. On success the view gets back the same item and widgets
            // that were passed in.
            ServiceFactory.createService(FactoryInterface.class).addRead(findsList.id)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object data) {
                            Presenter.this.mView.addReadBack(findsList, mCurrentClickNpl,findCountAddr);
                        }
                    });
        }
    }

    interface iViewDetail extends BaseView {
        void findsDetailBack(FindsDetail findsDetail);
    }

    class PresenterDetail extends BasePresenter<iViewDetail> {
        /**
         * page and id hold the last detail request, so findsDetailLoadMore can repeat it for the
         * next page.
         */
        public int page;
        private String id;

        public void findsDetail(String id, int page) {
            this.id = id;
            this.page = page;
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("fid", id);
            map.put("page", page);
            ServiceFactory.createService(FactoryInterface.class).findsDetail(map)
                    .compose(new DefaultTransformer<FindsDetail>())
                    .subscribe(new RxSubscriber<FindsDetail>(mView) {
                        @Override
                        public void onNext2(FindsDetail findsDetail) {
                            PresenterDetail.this.mView.findsDetailBack(findsDetail);
                        }
                    });
        }

        public void findsDetailLoadMore() {
            // Reuses the stored id and asks for page + 1. If called before findsDetail, it sends a
            // null fid with page 1, since page starts at 0.
            findsDetail(this.id, ++this.page);
        }
    }

    interface iViewPraise extends BaseView {
        void findsPraiseBack(FindsList findsList, View zanView);
    }

    class PresenterPraise extends BasePresenter<iViewPraise> {
        /**
         * Likes a post by its id alone. The view receives null for the item, so it can only update
         * zanView.
         */
        public void findsPraise(String fid, final View zanView) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("fid", fid);
            ServiceFactory.createService(FactoryInterface.class).findsPraise(map)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            // The server message is shown whatever the status. Only status 1 marks
                            // the button selected and notifies the view.
                            PresenterPraise.this.makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                zanView.setSelected(true);
                                PresenterPraise.this.mView.findsPraiseBack(null, zanView);
                            }
                        }
                    });
        }

        /**
         * Sends the same request as the fid overload, but on success it also sets the item's good
         * flag to 1, so the list item records the like.
         */
        public void findsPraise(final FindsList findsList, final View zanView) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("fid", findsList.id);
            ServiceFactory.createService(FactoryInterface.class).findsPraise(map)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            PresenterPraise.this.makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                findsList.good = 1;
                                zanView.setSelected(true);
                                PresenterPraise.this.mView.findsPraiseBack(findsList, zanView);
                            }
                        }
                    });
        }
    }

    interface iViewCommont extends BaseView {
        void findsCommentBack(HttpResult data);
    }

    class PresenterCommont extends BasePresenter<iViewCommont> {
        /**
         * Sends the comment with the user id and key and gets the whole HttpResult back. Its
         * message is shown on every reply, and findsCommentBack runs only for status 1.
         */
        public void sendCommont(String fid, String content) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("fid", fid);
            map.put("content", content);
            ServiceFactory.createService(FactoryInterface.class).findsComment(map)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            PresenterCommont.this.makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                PresenterCommont.this.mView.findsCommentBack(data);
                            }
                        }
                    });
        }
    }

    interface iViewPublishFind extends BaseView {
        void addFindsBack(Object data);
    }
    class PresenterPublishFind extends BasePresenter<iViewPublishFind>{
        /**
         * location must carry an address, since city and street are read from it; for example,
         * city A and street B give "A · B". vid is sent only when it is not null.
         */
        public void addFinds(String content, BDLocation location, List<String> imgs,String vid) {
            Map<String, RequestBody> map = new ArrayMap<>();
            map.put("user_id", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("user_id")));
            map.put("key", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("key")));
            map.put("content", PartUtil.newInstance().createPartFromString(content));
            map.put("address", PartUtil.newInstance().createPartFromString(location.getAddress().city + " · " + location.getAddress().street));
            map.put("lat", PartUtil.newInstance().createPartFromString(""+location.getLatitude()));
            map.put("lng", PartUtil.newInstance().createPartFromString(""+location.getLongitude()));
            if(vid!=null){
                map.put("vid", PartUtil.newInstance().createPartFromString(vid));
            }

            // Each image is compressed to a file under the app's image path, named after the
            // source file. The files are added as parts img_1, img_2 and so on, in list order; an
            // empty list sends no image parts.
            List<MultipartBody.Part> imageMap = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) {
                String path = imgs.get(i);
                File f = ImageFileCompressUtil.compressFile(path,AppConfig.getAppConfig().getImagePath()+File.separator+path.substring(path.lastIndexOf(File.separator)));
                imageMap.add(PartUtil.newInstance().prepareFilePart("img_" + (i + 1), f, "image/*"));
            }

            // The upload gets 180 seconds each for connect, write and read. The client is derived
            // from the shared one with newBuilder, so only this request uses the longer limits.
            final long DEFAULT_TIMEOUT = 3*60;
            OkHttpClient okHttpClient = OkHttpUtils.getOkHttpClient().newBuilder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            ServiceFactory.createService(FactoryInterface.class, okHttpClient).addFinds(map, imageMap)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            // Here the message goes through the view's makeMessage rather than the
                            // presenter's, and addFindsBack runs only for status 1.
                            PresenterPublishFind.this.mView.makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                PresenterPublishFind.this.mView.addFindsBack(data);
                            }
                        }
                    });
        }
    }
}

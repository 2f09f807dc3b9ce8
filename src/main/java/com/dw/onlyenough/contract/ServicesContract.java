/*
 * Groups the view and presenter pairs for user-published posts: publishing with validation and
 * picture upload, listing and deleting the user's own or another user's posts, a post's detail
 * with a collect request, a filtered post list, and paged finds. Each presenter method builds a
 * parameter map, often adding the stored user_id and key from AppConfig. It then calls a
 * FactoryInterface service made by ServiceFactory, composes a transformer, and subscribes an
 * RxSubscriber bound to mView whose onNext2 hands the result to the matching view callback. Only
 * PresenterMyFinds keeps state between calls, the page and user it last asked for.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.FindsList;
import com.dw.onlyenough.bean.ReleaseInfo;
import com.dw.onlyenough.bean.ReleaseList;
import com.dw.onlyenough.bean.ReleaseType;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.ixvirel.transformer.SchedulerTransformer;
import com.ixvirel.utils.PartUtil;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.util.img.ImageFileCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts only as a namespace; its nested interfaces and classes are implicitly public and static
 * members of it.
 */
public interface ServicesContract {

    /**
     * Callbacks for the publish screen: one receives the loaded type list, the other fires only
     * when a save reports status 1.
     */
    interface iViewPublish extends BaseView {
        void getReleaseTypeBack(List<ReleaseType> list);

        void releaseSaveBack();
    }

    class PresenterPublish extends BasePresenter<iViewPublish> {

        //发布加载类型
        public void getReleaseType() {
            // Left empty, so the type request carries no parameters, not even user_id or key.
            Map<String, Object> map = new ArrayMap<>();

            // With DefaultTransformer, onNext2 receives the typed list, whereas releaseSave and
            // collectRelease use SchedulerTransformer and receive a whole HttpResult.
            ServiceFactory.createService(FactoryInterface.class).getReleaseType(map)
                    .compose(new DefaultTransformer<List<ReleaseType>>())
                    .subscribe(new RxSubscriber<List<ReleaseType>>(mView) {
                        @Override
                        public void onNext2(List<ReleaseType> data) {
                            mView.getReleaseTypeBack(data);
                        }
                    });
        }

        /**
         * Checks upLoadMap field by field in a fixed order and shows a prompt for the first empty
         * one without sending anything. Once all checks pass, it turns every entry into a string
         * part, adds user_id and key, compresses and attaches the local pictures, and posts
         * everything as one multipart request.
         */
        public void releaseSave(Map<String, Object> upLoadMap, ArrayList<String> releasePicLists) {
            if (StringUtils.isEmpty("" + upLoadMap.get("tid"))) {
                makeMessage("请选择类型");
            } else if (StringUtils.isEmpty("" + upLoadMap.get("title"))) {
                makeMessage("请输入标题");
            } else if (StringUtils.isEmpty("" + upLoadMap.get("content"))) {
                makeMessage("请输入内容");
            } else if (StringUtils.isEmpty("" + upLoadMap.get("province")) ||
                    StringUtils.isEmpty("" + upLoadMap.get("city")) ||
                    StringUtils.isEmpty("" + upLoadMap.get("district"))) {
                // Province, city and district are checked together, and any one of them empty
                // gives the same city prompt.
                makeMessage("请选择城市");
            } else if (StringUtils.isEmpty("" + upLoadMap.get("address"))) {
                makeMessage("请选择地址");
            } else {
                // Text parts are keyed by field name, the form the multipart save call takes for
                // its non-file fields.
                Map<String, RequestBody> upLoadMap2 = new ArrayMap<>();
                Set<String> keys = upLoadMap.keySet();
                for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    // Every caller-supplied entry is sent as its string form, including keys not
                    // checked above.
                    upLoadMap2.put(key, PartUtil.newInstance().createPartFromString("" + upLoadMap.get(key)));
                }
                // These are put after the copy loop, so they replace any user_id or key the caller
                // placed in upLoadMap.
                upLoadMap2.put("user_id", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("user_id")));
                upLoadMap2.put("key", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("key")));

                // Collects file parts only for pictures that still have to be uploaded; pictures
                // with the server prefix are left out.
                List<MultipartBody.Part> is = new ArrayList<>();
                for (int i = 0; i < releasePicLists.size(); i++) {
                    String filePath = releasePicLists.get(i);
                    // 已在服务器上的图片不再上传
                    if (!filePath.startsWith("http://app.example/")) {
                        //压缩图片
                        String desFile = AppConfig.getAppConfig().getImagePath() + File.separator + filePath.substring(filePath.lastIndexOf(File.separator));
                        // The compressed copy is written into the app image directory under the
                        // source file's name, and that copy is what gets uploaded.
                        File file = ImageFileCompressUtil.compressFile(filePath, desFile);

                        // Part names follow the picture's position in the whole list, not in the
                        // upload list: with a server picture first and a local one second, only
                        // img_2 is sent.
                        is.add(PartUtil.newInstance().prepareFilePart("img_" + (i + 1), file, "image/*"));
                    }
                }
                // Text parts and file parts go in the same call, so the post and its pictures are
                // saved by one request.
                ServiceFactory.createService(FactoryInterface.class).releaseSave(upLoadMap2, is)
                        .compose(SchedulerTransformer.getInstance())
                        .subscribe(new RxSubscriber<HttpResult>(mView) {
                            @Override
                            public void onNext2(HttpResult httpResult) {
                                // Only status 1 triggers releaseSaveBack, while the server message
                                // is shown for every response, success or not.
                                if (httpResult.getStatus() == 1)
                                    mView.releaseSaveBack();
                                mView.makeMessage(httpResult.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Both getUserList and getList deliver through getUserListBack, so the view gets no sign of
     * which request produced a page.
     */
    interface iViewMyPublish extends BaseView {

        void getUserListBack(List<ReleaseList> data);

        void releaseDeleteBack(ReleaseList data);
    }

    class PresenterMyPublish extends BasePresenter<iViewMyPublish> {

        //获取他人发布Info
        public void getUserList(String uid, int page) {
            Map<String, Object> map = new ArrayMap<>();
            // The uid argument goes out as id, next to the stored user_id and key.
            map.put("id", uid);
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            // The page is passed through as given; this presenter keeps no page state, so callers
            // track it.
            map.put("page", page);

            ServiceFactory.createService(FactoryInterface.class).getUserList(map)
                    .compose(new DefaultTransformer<List<ReleaseList>>())
                    .subscribe(new RxSubscriber<List<ReleaseList>>(mView) {
                        @Override
                        public void onNext2(List<ReleaseList> data) {
                            mView.getUserListBack(data);
                        }
                    });
        }

        //发布管理加载类型
        public void getList(int page) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("page", page);
            ServiceFactory.createService(FactoryInterface.class).getList(map)
                    .compose(new DefaultTransformer<List<ReleaseList>>())
                    .subscribe(new RxSubscriber<List<ReleaseList>>(mView) {
                        @Override
                        public void onNext2(List<ReleaseList> data) {
                            mView.getUserListBack(data);
                        }
                    });
        }

        //删除信息
        public void releasedelete(final ReleaseList info) {
            // info is captured so onNext2 can pass the same object back to the view; the response
            // payload itself is ignored.
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("id", info.id);
            // The raw DefaultTransformer and RxSubscriber leave the payload type unchecked, which
            // is harmless because onNext2 does not read it.
            ServiceFactory.createService(FactoryInterface.class).releasedelete(map)
                    .compose(new DefaultTransformer())
                    .subscribe(new RxSubscriber(mView) {
                        @Override
                        public void onNext2(Object data) {
                            mView.releaseDeleteBack(info);
                        }
                    });
        }
    }

    interface iViewDetail extends BaseView {
        void collectReleaseBack(HttpResult data);

        void getInfoList(ReleaseInfo data);
    }

    class PresenterDetail extends BasePresenter<iViewDetail> {

        public void getInfo(String id) {
            // Sends user_id and the stored latitude and longitude but no key, unlike
            // collectRelease.
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("lat", AppConfig.getAppConfig().get("latitude"));
            map.put("lng", AppConfig.getAppConfig().get("longitude"));
            map.put("id", id);

            ServiceFactory.createService(FactoryInterface.class).getInfo(map)
                    .compose(new DefaultTransformer<ReleaseInfo>())
                    .subscribe(new RxSubscriber<ReleaseInfo>(mView) {
                        @Override
                        public void onNext2(ReleaseInfo data) {
                            mView.getInfoList(data);
                        }
                    });
        }

        public void collectRelease(final ReleaseInfo data) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("user_id", AppConfig.getAppConfig().get("user_id"));
            map.put("key", AppConfig.getAppConfig().get("key"));
            map.put("id", data.id);
            // The type depends on the post's current flag: is_collect 1 sends type 2, and any
            // other value, such as 0, sends 1.
            map.put("type", data.is_collect == 1 ? 2 : 1);
            // The HttpResult reaches the view whole; no status is checked here, so the view must
            // inspect it.
            ServiceFactory.createService(FactoryInterface.class)
                    .collectRelease(map)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult httpResult) {
                            mView.collectReleaseBack(httpResult);
                        }
                    });
        }
    }

    interface iViewList extends BaseView {
        void getReleaseListBack(List<ReleaseList> data);
    }

    class PresenterList extends BasePresenter<iViewList> {
        /**
         * The type argument is sent as tid and order as type, so argument names do not match
         * server keys; no user_id or key is sent.
         */
        public void getReleaseList(String type, String order, int page, String district) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("tid", type);
            map.put("type", order);
            map.put("lat", AppConfig.getAppConfig().get("latitude"));
            map.put("lng", AppConfig.getAppConfig().get("longitude"));
            map.put("district", district);
            map.put("page", page);

            ServiceFactory.createService(FactoryInterface.class).getReleaseList(map)
                    .compose(new DefaultTransformer<List<ReleaseList>>())
                    .subscribe(new RxSubscriber<List<ReleaseList>>(mView) {
                        @Override
                        public void onNext2(List<ReleaseList> data) {
                            mView.getReleaseListBack(data);
                        }
                    });
        }
    }

    interface iViewMyFinds extends BaseView {
        void myFindsBack(List<FindsList> findsList);
    }

    /**
     * Remembers the last page and user so userFindsLoadMore can repeat the query one page further.
     * userFinds has to run first: otherwise loadMore asks for page 1 with a null user_id.
     */
    class PresenterMyFinds extends BasePresenter<iViewMyFinds> {

        public int page;

        public void userFinds(int page, final String user_id) {
            // Both fields are stored when the request is sent, not when it succeeds.
            this.page = page;
            this.user_id = user_id;
            Map<String, Object> map = new ArrayMap<>();
            // The argument user_id names whose finds are listed, while the stored login id goes
            // out as uid, the reverse of the other presenters here.
            map.put("user_id", user_id);
            map.put("uid", AppConfig.getAppConfig().get("user_id"));
            map.put("page", page);
            map.put("lat", AppConfig.getAppConfig().get("latitude"));
            map.put("lng", AppConfig.getAppConfig().get("longitude"));

            ServiceFactory.createService(FactoryInterface.class).userFinds(map)
                    .compose(new DefaultTransformer<List<FindsList>>())
                    .subscribe(new RxSubscriber<List<FindsList>>(mView) {
                        @Override
                        public void onNext2(List<FindsList> list) {
                            mView.myFindsBack(list);
                        }
                    });
        }

        /**
         * 更多
         */
        public void userFindsLoadMore() {
            // The pre-increment stores the new page before the call; for example, page 3 becomes 4
            // and page 4 is requested.
            userFinds(++page, user_id);
        }

        /**
         * An ordinary instance field despite its place after the methods; only userFinds sets it.
         */
        private String user_id;
    }
}

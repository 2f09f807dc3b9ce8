/*
 * Presenters for rating an order, rating a single item and filing a complaint, each paired with a
 * view interface. Order and item ratings go out as multipart requests. Text fields become
 * RequestBody parts through PartUtil, and each image path becomes a file part named img_1, img_2
 * and so on. Complaints go out as a plain map and use SchedulerTransformer, so that presenter sees
 * the whole HttpResult and checks its status itself. A failed validation message stops a
 * submission before any request is built.
 */
package com.dw.onlyenough.contract;

import android.support.v4.util.ArrayMap;
import android.widget.EditText;

import com.dw.onlyenough.FactoryInterface;
import com.dw.onlyenough.bean.CommentTags;
import com.dw.onlyenough.bean.FeedbackType;
import com.dw.onlyenough.modle.CommentOrder;
import com.dw.onlyenough.util.ConverterMap;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface CommentContract {
    class PresenterCommentOrder extends BasePresenter<iViewCommentOrder> {
        /**
         * Requests the tag choices with an empty parameter map and no credentials, then passes the
         * CommentTags result to tagsBack.
         */
        public void tags() {
            ServiceFactory.createService(FactoryInterface.class).tags(new ArrayMap<>())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CommentTags>(mView) {
                        @Override
                        public void onNext2(CommentTags commentTags) {
                            mView.tagsBack(commentTags);
                        }
                    });
        }

        /**
         * Validates the scores, joins both tag lists into text, turns data into multipart text
         * parts, attaches each image path as a file part and submits. A score of zero means not
         * yet rated.
         */
        public void addComment(CommentOrder data, List<String> store_tags, List<String> run_tags, ArrayList<String> images, String distribution_type) {
            if (data.getStore_score() == 0){
                mView.makeMessage("请给服务评分");
                return;
            }
            else if (data.getFood_score() == 0){
                mView.makeMessage("请给商品评分");
                return;
            }
            else if (distribution_type.equals("2") && data.getRun_score() == 0){
                mView.makeMessage("请给配送评分");
                return;
            }
            // Each tag is followed by a comma and the trailing comma is then removed. For example,
            // ["fast", "tidy"] becomes "fast,tidy" and an empty list gives an empty string.
            StringBuilder sb = new StringBuilder();
            for (String s : store_tags) {
                sb.append(s + ",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            data.setStore_tags("" + sb);
            StringBuilder sb1 = new StringBuilder();
            for (String s : run_tags) {
                sb1.append(s + ",");
            }
            if (sb1.length() > 0) {
                sb1.deleteCharAt(sb1.length() - 1);
            }
            data.setRun_tags("" + sb1);
            // The converted map is re-wrapped as text parts because the multipart endpoint takes
            // RequestBody values. Each value is first turned into text with "" + value.
            Map<String, Object> map = ConverterMap.Obj2Map(data);
            Map<String, RequestBody> params = new ArrayMap<>();
            Set<String> keySet = map.keySet();
            for (String s : keySet) {
                params.put(s, PartUtil.newInstance().createPartFromString("" + map.get(s)));
            }
            // Credentials are put after the converted fields, so they replace any user_id or key
            // entries that came from data.
            params.put("user_id", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("user_id")));
            params.put("key", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("key")));
            List<MultipartBody.Part> fileList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                fileList.add(PartUtil.newInstance().prepareFilePart("img_" + (i + 1), new File(images.get(i)), "image/*"));
            }
            ServiceFactory.createService(FactoryInterface.class).addComment(params, fileList)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object o) {
                            mView.addCommentBack(o);
                        }
                    });
        }
    }

    interface iViewCommentOrder extends BaseView {
        void tagsBack(CommentTags commentTags);

        void addCommentBack(Object o);
    }

    class PresenterCommentGoods extends BasePresenter<iViewCommentGoods> {
        /**
         * Follows the same multipart pattern as addComment but builds the parts from separate
         * arguments. service_score and goods_score are sent under store_score and food_score, and
         * the evaluation text is required.
         */
        public void addCommentGoods(String order_id, String goods_id, double service_score, double goods_score, String evaluation, ArrayList<String> images) {
            if (service_score==0){
                mView.makeMessage("请给服务评分");
                return;
            }else if (goods_score==0){
                mView.makeMessage("请给商品评分");
                return;
            }else if (StringUtils.isEmpty(evaluation)){
                mView.makeMessage("评价内容为空");
                return;
            }
            Map<String, RequestBody> params = new ArrayMap<>();
            params.put("order_id", PartUtil.newInstance().createPartFromString(order_id + ""));
            params.put("goods_id", PartUtil.newInstance().createPartFromString(goods_id + ""));
            // A double turned into text keeps its decimal, so a rating of 4 is sent as "4.0".
            params.put("store_score", PartUtil.newInstance().createPartFromString(service_score + ""));
            params.put("food_score", PartUtil.newInstance().createPartFromString(goods_score + ""));
            params.put("content", PartUtil.newInstance().createPartFromString(evaluation + ""));
            params.put("user_id", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("user_id")));
            params.put("key", PartUtil.newInstance().createPartFromString(AppConfig.getAppConfig().get("key")));
            List<MultipartBody.Part> fileList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                fileList.add(PartUtil.newInstance().prepareFilePart("img_" + (i + 1), new File(images.get(i)), "image/*"));
            }
            ServiceFactory.createService(FactoryInterface.class).addCommentGoods(params, fileList)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext2(Object o) {
                            mView.addCommentGoodsBack(o);
                        }
                    });
        }
    }

    interface iViewCommentGoods extends BaseView {
        void addCommentGoodsBack(Object o);
    }

    class PresenterComplaint extends BasePresenter<iViewComplaint> {
        public void feedbackType() {
            ServiceFactory.createService(FactoryInterface.class).feedbackType(new ArrayMap<>())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<FeedbackType>(mView) {
                        @Override
                        public void onNext2(FeedbackType o) {
                            mView.feedbackTypeBack(o);
                        }
                    });
        }

        /**
         * Joins the selected reasons with commas, then requires at least one reason and non-empty
         * text. It then submits them with order_id and the credentials.
         */
        public void complaint(List<String> reason, EditText content, String order_id) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < reason.size(); i++) {
                sb.append(reason.get(i) + ",");
            }
            // The builder is empty only when the reason list was empty, so this branch doubles as
            // the required-reason check.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            } else {
                mView.makeMessage("请选择投诉原因");
                return;
            }
            if (StringUtils.isEmpty(content.getText() + "")) {
                mView.makeMessage("请填写投诉内容");
                return;
            }
            ArrayMap<String, Object> data = new ArrayMap<>();
            data.put("reason", sb.toString());
            data.put("content", content.getText() + "");
            data.put("order_id", order_id);
            data.put("user_id", AppConfig.getAppConfig().get("user_id"));
            data.put("key", AppConfig.getAppConfig().get("key"));
            // Uses SchedulerTransformer instead of DefaultTransformer, so onNext2 receives the
            // full HttpResult wrapper.
            ServiceFactory.createService(FactoryInterface.class).complaint(data)
                    .compose(SchedulerTransformer.getInstance())
                    .subscribe(new RxSubscriber<HttpResult>(mView) {
                        @Override
                        public void onNext2(HttpResult data) {
                            // The server message is shown for every response. complaintBack is
                            // called only when status equals 1, so any other status reaches the
                            // user only as that message.
                            PresenterComplaint.this.makeMessage(data.getMessage());
                            if (data.getStatus() == 1) {
                                mView.complaintBack(data);
                            }
                        }
                    });
        }
    }

    interface iViewComplaint extends BaseView {
        void feedbackTypeBack(FeedbackType o);

        void complaintBack(Object o);
    }

}

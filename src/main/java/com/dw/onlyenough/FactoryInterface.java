/*
 * Declares the HTTP API of the app's backend as a Retrofit service interface: each abstract method
 * maps to one POST request, and each returns an RxJava Observable of a shared HttpResult wrapper
 * around the parsed payload. Relative paths are resolved against the base URL of whatever Retrofit
 * instance creates the proxy, while the string constants are complete addresses that Retrofit
 * never sees. Most calls send a form-encoded body, either from named @Field parameters or from a
 * caller-built @FieldMap, and a few upload files as multipart parts. No state is shared between
 * calls; identifying values such as user_id and key are passed into each request by the caller.
 */
package com.dw.onlyenough;

import com.dw.onlyenough.bean.Address;
import com.dw.onlyenough.bean.AddressInfoB;
import com.dw.onlyenough.bean.ApplyAgent;
import com.dw.onlyenough.bean.Banks;
import com.dw.onlyenough.bean.Bonus;
import com.dw.onlyenough.bean.CardList;
import com.dw.onlyenough.bean.Category;
import com.dw.onlyenough.bean.ChoosePayment;
import com.dw.onlyenough.bean.CommentTags;
import com.dw.onlyenough.bean.FeedbackList;
import com.dw.onlyenough.bean.FeedbackType;
import com.dw.onlyenough.bean.FindsDetail;
import com.dw.onlyenough.bean.FindsList;
import com.dw.onlyenough.bean.GoodsDetail;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.bean.IndexB;
import com.dw.onlyenough.bean.IndexStoreB;
import com.dw.onlyenough.bean.LatestActivity;
import com.dw.onlyenough.bean.LoginB;
import com.dw.onlyenough.bean.Message;
import com.dw.onlyenough.bean.MessageList;
import com.dw.onlyenough.bean.OrderDetail;
import com.dw.onlyenough.bean.OrderList;
import com.dw.onlyenough.bean.PayResult;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.bean.ReleaseInfo;
import com.dw.onlyenough.bean.ReleaseList;
import com.dw.onlyenough.bean.ReleaseType;
import com.dw.onlyenough.bean.RevenueDetail;
import com.dw.onlyenough.bean.RevenueShangList;
import com.dw.onlyenough.bean.RevenueUsersList;
import com.dw.onlyenough.bean.Settlement;
import com.dw.onlyenough.bean.Shop;
import com.dw.onlyenough.bean.ShopInfo;
import com.dw.onlyenough.bean.StoreComment;
import com.dw.onlyenough.bean.SubmitOrder;
import com.dw.onlyenough.bean.TotalRevenue;
import com.dw.onlyenough.bean.UserCash;
import com.dw.onlyenough.bean.UserCenter;
import com.dw.onlyenough.bean.WalletList;
import com.ixvirel.bean.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit builds a dynamic proxy from the abstract methods only, so the constant fields below are
 * ordinary interface constants and do not affect request building. The Observable return type
 * needs an RxJava call adapter on the Retrofit instance, and the request is only sent when the
 * Observable is subscribed.
 */
public interface FactoryInterface {

    /**
     * Ends in an open query parameter, so callers append the value directly, for example
     * recommendReg + "42" gives a URL ending in "?pid=42".
     */
    String recommendReg = "http://backend.example/UserSide/declare/recommendReg/?pid=";
    /**
     * These constants and the ones below are used as whole URLs, each ending in a slash, and are
     * not joined to the Retrofit base URL.
     */
    String czDeclare = "http://backend.example/UserSide/declare/czDeclare/";
    String txDeclare = "http://backend.example/UserSide/declare/txDeclare/";
    String cashDeclare = "http://backend.example/UserSide/declare/cashDeclare/";
    String revenueDeclare = "http://backend.example/UserSide/declare/revenueDeclare/";
    String bonusDeclare = "http://backend.example/UserSide/declare/bonusDeclare/";

    String agreement = "http://backend.example/UserSide/declare/agreement/";
    String agentDeclare = "http://backend.example/UserSide/declare/agentDeclare/";
    String onlineTel = "http://backend.example/UserSide/declare/onlineTel/";

    /**
     * Unlike the neighbouring constants, this one has no trailing slash, so anything appended
     * becomes part of the last path segment rather than a new one.
     */
    String version = "http://backend.example/UserSide/index/version";
    /**
     * Points at a different host from every other address in this interface.
     */
    String getImage = "http://v.polyv.net/uc/video/getImage";

    /**
     * Overloaded with the other index method further down; Retrofit reads annotations per method,
     * so the two map to separate endpoints. Because u is a primitive int it is always sent, for
     * example u = 0 posts "u=0".
     */
    @FormUrlEncoded
    @POST("UserSide/index/index/")
    Observable<HttpResult<IndexB>> index(@Field("u") int u);

    @FormUrlEncoded
    @POST("UserSide/index/storeList/")
    Observable<HttpResult<IndexStoreB>> storeList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/index/hotWords/")
    Observable<HttpResult<List<String>>> hotWords(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/index/store/")
    Observable<HttpResult<Shop>> store(@Field("id") String id);

    @FormUrlEncoded
    @POST("UserSide/index/storeInfo/")
    Observable<HttpResult<ShopInfo>> storeInfo(@Field("id") String id, @Field("user_id") String userId,
                                               @Field("lat") String lat, @Field("lng") String lng);

    @FormUrlEncoded
    @POST("UserSide/index/storeGoods/")
    Observable<HttpResult<List<GoodsList>>> storeGoods(@Field("id") String id);

    /**
     * The url argument replaces the {url} segment under UserSide/index/, so one method serves any
     * comment endpoint that returns a StoreComment. Retrofit URL-encodes the value, so a slash
     * inside it does not add a path segment.
     */
    @FormUrlEncoded
    @POST("UserSide/index/{url}/")
    Observable<HttpResult<StoreComment>> storeComment(@Field("id") String id,
                                                      @Field("page") int page,
                                                      @Path("url") String url);

    /**
     * Same method name as the home-page call above, but it posts user_id and key to the
     * user-centre endpoint and parses a UserCenter payload.
     */
    @FormUrlEncoded
    @POST("UserSide/users/index")
    Observable<HttpResult<UserCenter>> index(@Field("user_id") String userId, @Field("key") String key);

    @FormUrlEncoded
    @POST("UserSide/index/goodsDetail/")
    Observable<HttpResult<GoodsDetail>> goodsDetail(@Field("shop_id") String shopId);

    /**
     * Returns the same nested comment entity that StoreComment carries, so list items from both
     * comment calls can be handled by the same code. The int page is always present in the body.
     */
    @FormUrlEncoded
    @POST("UserSide/index/goodsComment/")
    Observable<HttpResult<List<StoreComment.CommentEntity>>> goodsComment(@Field("shop_id") String shopId,
                                                                          @Field("page") int page);

    @FormUrlEncoded
    @POST("UserSide/index/category/")
    Observable<HttpResult<List<Category>>> category(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/login/")
    Observable<HttpResult<LoginB>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Declared with the raw HttpResult type, so the response payload has no declared element type
     * and callers read only the wrapper.
     */
    @FormUrlEncoded
    @POST("UserSide/users/register/")
    Observable<HttpResult> register(@FieldMap Map<String, Object> map);

    /**
     * The int type field is always posted, while a null verify is left out of the body.
     */
    @FormUrlEncoded
    @POST("UserSide/users/msgCode/")
    Observable<HttpResult<Object>> msgCode(@Field("mobile") String mobile,
                                   @Field("type") int type,
                                   @Field("verify") String verify);

    @FormUrlEncoded
    @POST("UserSide/users/reset/")
    Observable<HttpResult<Object>> reset(@Field("mobile") String mobile,
                                 @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("UserSide/users/third_party/")
    Observable<HttpResult<LoginB>> thirdParty(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("UserSide/users/addressList/")
    Observable<HttpResult<List<Address>>> addressList(@Field("user_id") String userId, @Field("key") String key);

    /**
     * Both arguments are strings and are left out when null, so a caller can omit parent_id by
     * passing null.
     */
    @FormUrlEncoded
    @POST("UserSide/users/changeCheck/")
    Observable<HttpResult<List<Region>>> changeCheck(@Field("region_type") String regionType,
                                                     @Field("parent_id") String parentId);

    @FormUrlEncoded
    @POST("UserSide/users/addAddress/")
    Observable<HttpResult<Object>> addAddress(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same profile path as uploadhead below, but as a form-encoded body of text
     * fields only.
     */
    @FormUrlEncoded
    @POST("UserSide/users/profile/")
    Observable<HttpResult<Object>> profile(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/addressInfo/")
    Observable<HttpResult<AddressInfoB>> addressInfo(@Field("user_id") String userId,
                                                     @Field("key") String key,
                                                     @Field("address_id") String address_id);

    @FormUrlEncoded
    @POST("UserSide/users/delAddress/")
    Observable<HttpResult<Object>> delAddress(@Field("user_id") String userId,
                                      @Field("key") String key,
                                      @Field("address_id") String address_id);

    @FormUrlEncoded
    @POST("UserSide/users/setAddress/")
    Observable<HttpResult<Object>> setAddress(@Field("user_id") String userId,
                                      @Field("key") String key,
                                      @Field("address_id") String address_id);

    @Multipart
    @POST("UserSide/users/profile/")
    Observable<HttpResult<Object>> uploadhead(@PartMap Map<String, RequestBody> map,
                                      @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST("UserSide/users/applyAgent/")
    Observable<HttpResult<ApplyAgent>> applyAgent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/agentInfo/")
    Observable<HttpResult<ApplyAgent>> agentInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/bonus/")
    Observable<HttpResult<Bonus>> bonus(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/banks/")
    Observable<HttpResult<List<Banks>>> banks(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/withdrawal/")
    Observable<HttpResult> withdrawal(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/promoteAds/")
    Observable<HttpResult<List<String>>> promoteAds(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/walletList/")
    Observable<HttpResult<WalletList>> walletList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/addAlipay/")
    Observable<HttpResult> addAlipay(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/addCard/")
    Observable<HttpResult> addCard(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/payPassword/")
    Observable<HttpResult> payPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/cardList/")
    Observable<HttpResult<List<CardList>>> cardList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/delCard/")
    Observable<HttpResult> delCard(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/revenueShangList/")
    Observable<HttpResult<RevenueShangList>> revenueShangList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/revenueUsersList/")
    Observable<HttpResult<RevenueUsersList>> revenueUsersList(@FieldMap Map<String, Object> map);

    /**
     * The path argument fills the last segment under UserSide/orders/, so several revenue detail
     * endpoints share this method and its List<RevenueDetail> result.
     */
    @FormUrlEncoded
    @POST("UserSide/orders/{path}/")
    Observable<HttpResult<List<RevenueDetail>>> revenueDetail(@FieldMap Map<String, Object> map,@Path("path") String path);

    @FormUrlEncoded
    @POST("UserSide/users/paycode/")
    Observable<HttpResult<Object>> paycode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("UserSide/users/editPayWord/")
    Observable<HttpResult> editPayWord(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/editPassword/")
    Observable<HttpResult> editPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/offBinding/")
    Observable<HttpResult<Object>> offBinding(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/third_binding/")
    Observable<HttpResult<LoginB>> thirdBinding(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/totalRevenue/")
    Observable<HttpResult<TotalRevenue>> totalRevenue(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/orderList/")
    Observable<HttpResult<OrderList>> getOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/orderDetail/")
    Observable<HttpResult<OrderDetail>> orderDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/feedbackType/")
    Observable<HttpResult<FeedbackType>> feedbackType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/choosePayment/")
    Observable<HttpResult<ChoosePayment>> choosePayment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/{url}/")
    Observable<HttpResult<Settlement>> checkout(@FieldMap Map<String, String> map, @Path("url") String url);

    /**
     * Posts to the orders done path and parses a SubmitOrder payload.
     */
    @FormUrlEncoded
    @POST("UserSide/orders/done/")
    Observable<HttpResult<SubmitOrder>> submitOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/pushOrder/")
    Observable<HttpResult> pushOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/cancelOrder/")
    Observable<HttpResult> cancelOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/deliverOrder/")
    Observable<HttpResult> deliverOrder(@FieldMap Map<String, Object> map);

    /**
     * This call and checkPaymentCharge below share the PayResult payload type but post to separate
     * paths.
     */
    @FormUrlEncoded
    @POST("UserSide/orders/checkPayment/")
    Observable<HttpResult<PayResult>> checkPayment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/checkPaymentCharge/")
    Observable<HttpResult<PayResult>> checkPaymentCharge(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/tags/")
    Observable<HttpResult<CommentTags>> tags(@FieldMap Map<String, Object> map);

    /**
     * Each element of the file list is added as its own part after the map parts; an empty list
     * sends only the map parts.
     */
    @Multipart
    @POST("UserSide/orders/addComment/")
    Observable<HttpResult<Object>> addComment(@PartMap Map<String, RequestBody> map,
                                      @Part List<MultipartBody.Part> file);

    @Multipart
    @POST("UserSide/orders/addCommentGoods/")
    Observable<HttpResult<Object>> addCommentGoods(@PartMap Map<String, RequestBody> map,
                                           @Part List<MultipartBody.Part> file);

    /**
     * The whole relative path comes from the caller, so the map and the url argument together
     * decide the endpoint; the response is parsed as a list of FeedbackList.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<HttpResult<List<FeedbackList>>> feedbackList(@FieldMap Map<String, Object> map,
                                                            @Path("url") String url);

    @FormUrlEncoded
    @POST("UserSide/users/feedback/")
    Observable<HttpResult> feedback(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/complaint/")
    Observable<HttpResult> complaint(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/orders/delOrder/")
    Observable<HttpResult> delOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/collect/")
    Observable<HttpResult> collect(@FieldMap Map<String, Object> map);

    /**
     * Reuses the store entity nested in IndexStoreB, so collected stores can be shown with the
     * same item type as the home-page store list.
     */
    @FormUrlEncoded
    @POST("UserSide/users/collectList/")
    Observable<HttpResult<List<IndexStoreB.StoreEntity>>> collectList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/finds/findsList/")
    Observable<HttpResult<List<FindsList>>> findsList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/finds/findsDetail/")
    Observable<HttpResult<FindsDetail>> findsDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/finds/findsComment/")
    Observable<HttpResult> findsComment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/finds/findsPraise/")
    Observable<HttpResult> findsPraise(@FieldMap Map<String, Object> map);


    /**
     * This call and userFinds below parse the same List<FindsList> payload as findsList, differing
     * only in the path they post to.
     */
    @FormUrlEncoded
    @POST("UserSide/finds/myFinds/")
    Observable<HttpResult<List<FindsList>>> myFinds(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/finds/userFinds/")
    Observable<HttpResult<List<FindsList>>> userFinds(@FieldMap Map<String, Object> map);

    /**
     * Multipart upload like addComment, but with the raw HttpResult result type.
     */
    @Multipart
    @POST("UserSide/finds/addFinds/")
    Observable<HttpResult> addFinds(@PartMap Map<String, RequestBody> map,
                                    @Part List<MultipartBody.Part> file);

    @FormUrlEncoded
    @POST("UserSide/finds/delFinds/")
    Observable<HttpResult> delFinds(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/collectRelease/")
    Observable<HttpResult> collectRelease(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/collectRelList/")
    Observable<HttpResult<List<ReleaseList>>> collectRelList(@FieldMap Map<String, Object> map);

    /**
     * This path has no trailing slash, unlike most here, and Retrofit sends paths exactly as
     * written, so the slash difference reaches the server unchanged.
     */
    @FormUrlEncoded
    @POST("UserSide/users/messageList")
    Observable<HttpResult<List<MessageList>>> messageList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/message")
    Observable<HttpResult<Message>> message(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/userCash/")
    Observable<HttpResult<List<UserCash>>> userCash(@FieldMap Map<String, Object> map);

    /**
     * The four release list calls from here on share the List<ReleaseList> payload type and differ
     * only in path.
     */
    @FormUrlEncoded
    @POST("UserSide/release/getList")
    Observable<HttpResult<List<ReleaseList>>> getList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/release/getReleaseList")
    Observable<HttpResult<List<ReleaseList>>> getReleaseList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/release/getUserList")
    Observable<HttpResult<List<ReleaseList>>> getUserList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/release/getInfo")
    Observable<HttpResult<ReleaseInfo>> getInfo(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("UserSide/release/getReleaseType")
    Observable<HttpResult<List<ReleaseType>>> getReleaseType(@FieldMap Map<String, Object> map);

    /**
     * Text fields go in as named parts from the map and images as the part list, the same shape as
     * addFinds.
     */
    @Multipart
    @POST("UserSide/release/save/")
    Observable<HttpResult> releaseSave(@PartMap Map<String, RequestBody> map,
                                       @Part List<MultipartBody.Part> file);

    @FormUrlEncoded
    @POST("UserSide/release/delete")
    Observable<HttpResult> releasedelete(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserSide/users/delMessage")
    Observable<HttpResult> delMessage(@FieldMap Map<String, Object> map);

    /**
     * Posts to the index area and parses a LatestActivity payload.
     */
    @FormUrlEncoded
    @POST("UserSide/index/latestActivity")
    Observable<HttpResult<LatestActivity>> latestActivity(@FieldMap Map<String, Object> map);

    /**
     * Posts a single fid field, which is left out of the body when null.
     */
    @FormUrlEncoded
    @POST("UserSide/finds/addRead/")
    Observable<HttpResult<Object>> addRead(@Field("fid") String fid);


}

/*
 * Declares the HTTP endpoints that RetrofitUtil.service() turns into a Retrofit proxy. Callers
 * build a body with JSONReqParams or FileReqParams, call a method here, and subscribe to the
 * returned Observable, which emits the reply text once and then completes. The call adapter is
 * created without a scheduler, so the request runs on whichever thread subscribes; subscribe on a
 * background scheduler, since Android rejects network calls on the main thread. Each subscription
 * sends a fresh request, and disposing cancels the one in flight. A non-2xx status or a network
 * failure arrives through onError, not as a String.
 */
package org.privirix.core.network;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's endpoints. Each is a POST to the path named like the method; a body is the JSON
 * built by JSONReqParams, or a multipart body (FileReqParams) for uploadFiles. Every reply is the
 * JSON envelope {"code":200,"msg":"...","data":...} as a String.
 */
public interface ApiService {

    /**
     * Paths carry no leading slash, so Retrofit resolves them under the base URL, which
     * serverUrl() makes end in "/". A leading slash would instead replace any path the base URL
     * has. Keep new entries in this form and in the existing order, which is sorted by path with
     * case ignored.
     */
    @POST("adClick")
    Observable<String> adClick(@Body RequestBody body);

    /**
     * A null body argument makes Retrofit fail the request with IllegalArgumentException instead
     * of sending it. When no fields are needed, pass a body built from an empty JSONReqParams.
     */
    @POST("addAdvertise")
    Observable<String> addAdvertise(@Body RequestBody body);

    @POST("addComment")
    Observable<String> addComment(@Body RequestBody body);

    @POST("addFriendRemarks")
    Observable<String> addFriendRemarks(@Body RequestBody body);

    @POST("addGive")
    Observable<String> addGive(@Body RequestBody body);

    @POST("addGoods")
    Observable<String> addGoods(@Body RequestBody body);

    @POST("addReward")
    Observable<String> addReward(@Body RequestBody body);

    @POST("addUserBlack")
    Observable<String> addUserBlack(@Body RequestBody body);

    @POST("againPayOrder")
    Observable<String> againPayOrder(@Body RequestBody body);

    @POST("agreeAddFriend")
    Observable<String> agreeAddFriend(@Body RequestBody body);

    @POST("alipayAppAuth")
    Observable<String> alipayAppAuth(@Body RequestBody body);

    @POST("appUpdate")
    Observable<String> appUpdate(@Body RequestBody body);

    @POST("bindThirdParty")
    Observable<String> bindThirdParty(@Body RequestBody body);

    @POST("cancelMeansGive")
    Observable<String> cancelMeansGive(@Body RequestBody body);

    @POST("cancelOrder")
    Observable<String> cancelOrder(@Body RequestBody body);

    @POST("canceltUserFocus")
    Observable<String> canceltUserFocus(@Body RequestBody body);

    @POST("checkFriendSate")
    Observable<String> checkFriendSate(@Body RequestBody body);

    @POST("checkIdentityCard")
    Observable<String> checkIdentityCard(@Body RequestBody body);

    @POST("confirmOrder")
    Observable<String> confirmOrder(@Body RequestBody body);

    @POST("deleteFriend")
    Observable<String> deleteFriend(@Body RequestBody body);

    @POST("delProductOrder")
    Observable<String> delProductOrder(@Body RequestBody body);

    @POST("delUserAddress")
    Observable<String> delUserAddress(@Body RequestBody body);

    @POST("delUserAlbum")
    Observable<String> delUserAlbum(@Body RequestBody body);

    @POST("delUserBlack")
    Observable<String> delUserBlack(@Body RequestBody body);

    @POST("editAdInfo")
    Observable<String> editAdInfo(@Body RequestBody body);

    @POST("editGoods")
    Observable<String> editGoods(@Body RequestBody body);

    @POST("editPassword")
    Observable<String> editPassword(@Body RequestBody body);

    @POST("editUserPhone")
    Observable<String> editUserPhone(@Body RequestBody body);

    @POST("forgetPassword")
    Observable<String> forgetPassword(@Body RequestBody body);

    @POST("getAdConfig")
    Observable<String> getAdConfig();

    @POST("getAdDataList")
    Observable<String> getAdDataList(@Body RequestBody body);

    @POST("getAdInfo")
    Observable<String> getAdInfo(@Body RequestBody body);

    @POST("getAdList")
    Observable<String> getAdList(@Body RequestBody body);

    @POST("getAdProfitList")
    Observable<String> getAdProfitList(@Body RequestBody body);

    @POST("getAppShareConfig")
    Observable<String> getAppShareConfig();

    @POST("getBlackList")
    Observable<String> getBlackList();

    @POST("getCityList")
    Observable<String> getCityList();

    @POST("getClassfyList")
    Observable<String> getClassfyList(@Body RequestBody body);

    @POST("getEducationList")
    Observable<String> getEducationList();

    @POST("getFansList")
    Observable<String> getFansList(@Body RequestBody body);

    @POST("getFeedbackDetails")
    Observable<String> getFeedbackDetails(@Body RequestBody body);

    @POST("getFindMeans")
    Observable<String> getFindMeans(@Body RequestBody body);

    @POST("getFriendList")
    Observable<String> getFriendList();

    @POST("getGoldList")
    Observable<String> getGoldList(@Body RequestBody body);

    /**
     * getGoodDetail and getGoodsDetails below are separate paths that differ only by the letter s;
     * each call reaches only the one it names.
     */
    @POST("getGoodDetail")
    Observable<String> getGoodDetail(@Body RequestBody body);

    @POST("getGoodsDetails")
    Observable<String> getGoodsDetails(@Body RequestBody body);

    @POST("getGoodsList")
    Observable<String> getGoodsList(@Body RequestBody body);

    @POST("getGoodsProductList")
    Observable<String> getGoodsProductList(@Body RequestBody body);

    @POST("getInterestList")
    Observable<String> getInterestList();

    @POST("getList")
    Observable<String> getList(@Body RequestBody body);

    @POST("getMeansAdList")
    Observable<String> getMeansAdList(@Body RequestBody body);

    @POST("getMeansCommentList")
    Observable<String> getMeansCommentList(@Body RequestBody body);

    @POST("getMeansInfo")
    Observable<String> getMeansInfo(@Body RequestBody body);

    @POST("getMeansProductList")
    Observable<String> getMeansProductList(@Body RequestBody body);

    @POST("getMeansShareConfig")
    Observable<String> getMeansShareConfig(@Body RequestBody body);

    @POST("getMyGold")
    Observable<String> getMyGold();

    @POST("getMyMeansList")
    Observable<String> getMyMeansList(@Body RequestBody body);

    @POST("getOrderInfo")
    Observable<String> getOrderInfo(@Body RequestBody body);

    @POST("getOrderList")
    Observable<String> getOrderList(@Body RequestBody body);

    @POST("getOrderLogistics")
    Observable<String> getOrderLogistics(@Body RequestBody body);

    @POST("getPersonalUserInf")
    Observable<String> getPersonalUserInf(@Body RequestBody body);

    @POST("getPersonaUserAuth")
    Observable<String> getPersonaUserAuth(@Body RequestBody body);

    @POST("getProductComment")
    Observable<String> getProductComment(@Body RequestBody body);

    @POST("getQiNiuYunToken")
    Observable<String> getQiNiuYunToken();

    @POST("getReplyList")
    Observable<String> getReplyList(@Body RequestBody body);

    @POST("getTopicList")
    Observable<String> getTopicList();

    @POST("getUserAdData")
    Observable<String> getUserAdData();

    @POST("getUserAddress")
    Observable<String> getUserAddress();

    @POST("getUserFeedbackList")
    Observable<String> getUserFeedbackList(@Body RequestBody body);

    @POST("getUserForumList")
    Observable<String> getUserForumList(@Body RequestBody body);

    /**
     * The token header is read from preferences each time a request is sent, on the thread that
     * runs it, so a token saved just before subscribing is the one used.
     */
    @POST("getUserInfo")
    Observable<String> getUserInfo();

    @POST("getUserPhotoList")
    Observable<String> getUserPhotoList(@Body RequestBody body);

    @POST("getUserPlan")
    Observable<String> getUserPlan();

    @POST("getUserTaskData")
    Observable<String> getUserTaskData();

    @POST("getUserTopicList")
    Observable<String> getUserTopicList();

    @POST("getUserVideoList")
    Observable<String> getUserVideoList(@Body RequestBody body);

    @POST("goGoodsDown")
    Observable<String> goGoodsDown(@Body RequestBody body);

    @POST("goGoodsUp")
    Observable<String> goGoodsUp(@Body RequestBody body);

    /**
     * Retrofit sends this path exactly as written, starting with a capital G; changing its case
     * changes the URL requested.
     */
    @POST("GoodsAdCance")
    Observable<String> GoodsAdCance(@Body RequestBody body);

    /**
     * Like every call, login is sent with whatever token the interceptor finds. After a logout,
     * that is the last token seen in this process rather than none.
     */
    @POST("login")
    Observable<String> login(@Body RequestBody body);

    @POST("meansAdd")
    Observable<String> meansAdd(@Body RequestBody body);

    @POST("meansDel")
    Observable<String> meansDel(@Body RequestBody body);

    @POST("meansSetIsShow")
    Observable<String> meansSetIsShow(@Body RequestBody body);

    @POST("meansShare")
    Observable<String> meansShare(@Body RequestBody body);

    /**
     * Re-subscribing to the returned Observable sends the POST again, so retry() or a second
     * subscriber means a second request to this path.
     */
    @POST("orderPay")
    Observable<String> orderPay(@Body RequestBody body);

    @POST("quickForward")
    Observable<String> quickForward(@Body RequestBody body);

    @POST("receivingGoods")
    Observable<String> receivingGoods(@Body RequestBody body);

    @POST("refuseAddFriend")
    Observable<String> refuseAddFriend(@Body RequestBody body);

    @POST("register")
    Observable<String> register(@Body RequestBody body);

    @POST("relaNmaeAuth")
    Observable<String> relaNmaeAuth(@Body RequestBody body);

    @POST("requestAddFriend")
    Observable<String> requestAddFriend(@Body RequestBody body);

    @POST("searchFriendList")
    Observable<String> searchFriendList(@Body RequestBody body);

    @POST("sendSMS")
    Observable<String> sendSMS(@Body RequestBody body);

    @POST("setAddressDefault")
    Observable<String> setAddressDefault(@Body RequestBody body);

    @POST("setMeansCommentGive")
    Observable<String> setMeansCommentGive(@Body RequestBody body);

    @POST("setMeansReport")
    Observable<String> setMeansReport(@Body RequestBody body);

    @POST("setProductComment")
    Observable<String> setProductComment(@Body RequestBody body);

    @POST("setUserAddress")
    Observable<String> setUserAddress(@Body RequestBody body);

    /**
     * Both setUserAuth overloads post to the same path. This one sends an empty body and the next
     * one a caller-built body, so only the body differs.
     */
    @POST("setUserAuth")
    Observable<String> setUserAuth();

    @POST("setUserAuth")
    Observable<String> setUserAuth(@Body RequestBody body);

    @POST("setUserBasics")
    Observable<String> setUserBasics(@Body RequestBody body);

    @POST("setUserFeedback")
    Observable<String> setUserFeedback(@Body RequestBody body);

    @POST("setUserPlan")
    Observable<String> setUserPlan(@Body RequestBody body);

    @POST("setUserSign")
    Observable<String> setUserSign();

    @POST("subscribeTopic")
    Observable<String> subscribeTopic(@Body RequestBody body);

    @POST("transferUserGold")
    Observable<String> transferUserGold(@Body RequestBody body);

    @POST("unsubscribeTopic")
    Observable<String> unsubscribeTopic(@Body RequestBody body);

    /**
     * Meant for a FileReqParams body. OkHttp takes the request's Content-Type header, part
     * boundary included, from that body's contentType().
     */
    @POST("uploadFiles")
    Observable<String> uploadFiles(@Body RequestBody body);

    @POST("uploadUserPhoto")
    Observable<String> uploadUserPhoto(@Body RequestBody body);

    @POST("uploadUserVideo")
    Observable<String> uploadUserVideo(@Body RequestBody body);

    @POST("userBindJg")
    Observable<String> userBindJg(@Body RequestBody body);

    @POST("userFocusSet")
    Observable<String> userFocusSet(@Body RequestBody body);

    @POST("watchVideoReceiveGold")
    Observable<String> watchVideoReceiveGold();
}

/*
 * Declares the server endpoints as a Retrofit interface. Each method is a form-encoded POST to a
 * path resolved against the base URL that NetWorkManager supplies, and each @Field becomes one key
 * of the form body. Calling a method sends nothing by itself. It returns an RxJava Observable that
 * runs the request when subscribed and emits the JSON body converted by Gson into the declared
 * type. A non-2xx status reaches onError as an HttpException. Most methods wrap their payload in
 * BaseHttpResult, whose code NonPaymentOrderFragment treats as success when it is 1; the rest map
 * the body straight onto their own bean.
 */
package com.melsatia.zxxx.net;

import com.melsatia.zxxx.bean.AddressBean;
import com.melsatia.zxxx.bean.AnswerAnalysisBean;
import com.melsatia.zxxx.bean.AnswerBean;
import com.melsatia.zxxx.bean.AnswerUserInfoBean;
import com.melsatia.zxxx.bean.BannerBean;
import com.melsatia.zxxx.bean.CheapCourseBean;
import com.melsatia.zxxx.bean.ContractStateBean;
import com.melsatia.zxxx.bean.CouponBean;
import com.melsatia.zxxx.bean.CourseBuyListDetailBean;
import com.melsatia.zxxx.bean.CourseClassBean;
import com.melsatia.zxxx.bean.DiscountPriceBean;
import com.melsatia.zxxx.bean.EveryDayBean;
import com.melsatia.zxxx.bean.ForumBean;
import com.melsatia.zxxx.bean.ForumSearchHistoryBean;
import com.melsatia.zxxx.bean.ForumUserBean;
import com.melsatia.zxxx.bean.FreeCourseShareBean;
import com.melsatia.zxxx.bean.GetSelectedBean;
import com.melsatia.zxxx.bean.HomeAdBean;
import com.melsatia.zxxx.bean.HomeHistoryBean;
import com.melsatia.zxxx.bean.HomeListBean;
import com.melsatia.zxxx.bean.HomeListLiveCourseBean;
import com.melsatia.zxxx.bean.HomeLiveRemindBean;
import com.melsatia.zxxx.bean.HotNewsBean;
import com.melsatia.zxxx.bean.KnowledgeBean;
import com.melsatia.zxxx.bean.LiveCourseBean;
import com.melsatia.zxxx.bean.LiveInfoBean;
import com.melsatia.zxxx.bean.LoginBean;
import com.melsatia.zxxx.bean.MessageBean;
import com.melsatia.zxxx.bean.MyCourseBean;
import com.melsatia.zxxx.bean.MyOrderListBean;
import com.melsatia.zxxx.bean.OneCoursePayBean;
import com.melsatia.zxxx.bean.OnlinePracticeListBean;
import com.melsatia.zxxx.bean.OrderInfoBean;
import com.melsatia.zxxx.bean.SelectSubjectApiBean;
import com.melsatia.zxxx.bean.SelectSubjectBean;
import com.melsatia.zxxx.bean.SimulatorBean;
import com.melsatia.zxxx.bean.StudyHistoryBean;
import com.melsatia.zxxx.bean.UpdateUserPasswordBean;
import com.melsatia.zxxx.bean.VerificationCodeBean;
import com.melsatia.zxxx.bean.WxPayBean;
import com.melsatia.zxxx.bean.XueXiZiLiaoModle;
import com.melsatia.zxxx.live.BjLiveBean;
import com.melsatia.zxxx.live.BjPlayBackBean;
import com.yuluzhongde.network.entity.BaseHttpResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * LoginBean is the whole response body, not a BaseHttpResult payload; loginCode, loginWx and
     * bindingPhone return the same type.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * Logs in with a phone and code instead of a password; type is sent as given text.
     */
    @FormUrlEncoded
    @POST("loginCode")
    Observable<LoginBean> loginCode(@Field("phone") String phone, @Field("code") String code, @Field("type") String type);

    /**
     * Sends only the unionid; bindingPhone later sends the same unionid with a phone, code,
     * nickname and avatar.
     */
    @FormUrlEncoded
    @POST("loginWx")
    Observable<LoginBean> loginWx(@Field("unionid") String unionid);

    @FormUrlEncoded
    @POST("selected")
    Observable<GetSelectedBean> selected(@Field("value") String value);

    /**
     * Takes only the phone number; the result is its own bean, not a wrapper.
     */
    @FormUrlEncoded
    @POST("getCardNum")
    Observable<VerificationCodeBean> getCardNum(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("updateUserIntroduce")
    Observable<UpdateUserPasswordBean> updateUserIntroduce(@Field("uid") String uid, @Field("introduce") String introduce);

    @FormUrlEncoded
    @POST("updateUserNickName")
    Observable<UpdateUserPasswordBean> updateUserNickName(@Field("uid") String uid, @Field("nickName") String nickName);

    /**
     * Identifies the account by phone and code, not uid. Both password fields are sent as given,
     * and nothing here compares them.
     */
    @FormUrlEncoded
    @POST("updateUserPassword")
    Observable<UpdateUserPasswordBean> updateUserPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("password2") String password2);

    /**
     * The raw BaseHttpResult declares no payload type.
     */
    @FormUrlEncoded
    @POST("getUpdatePhone")
    Observable<BaseHttpResult> getUpdatePhone(@Field("uid") String uid, @Field("phone") String phone, @Field("code") String code);

    @POST("getSubjectList")
    Observable<SelectSubjectBean> getSubjectList();

    @FormUrlEncoded
    @POST("getChangeProject")
    Observable<SelectSubjectApiBean> getChangeProject(@Field("uid") String uid, @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("getContractState")
    Observable<BaseHttpResult<ContractStateBean>> getContractState(@Field("uid") String uid);

    /**
     * Same result type as getHomeAd, but type comes first here and last there; the arguments are
     * positional strings, so swapping them still compiles.
     */
    @FormUrlEncoded
    @POST("getSplash")
    Observable<BaseHttpResult<HomeAdBean>> getSplash(@Field("type") String type, @Field("uid") String uid, @Field("projectId") String projectId);

    /**
     * Integer fields such as n are sent as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("getHotNews")
    Observable<BaseHttpResult<List<HotNewsBean>>> getHotNews(@Field("projectId") String projectId, @Field("position") String position, @Field("n") int n);

    @FormUrlEncoded
    @POST("getBanner")
    Observable<BaseHttpResult<List<BannerBean>>> getBanner(@Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("getAdBanner")
    Observable<BaseHttpResult<List<BannerBean>>> getAdBanner(@Field("projectId") String projectId, @Field("zone") String zone);

    @FormUrlEncoded
    @POST("getHomeAd")
    Observable<BaseHttpResult<HomeAdBean>> getHomeAd(@Field("uid") String uid, @Field("projectId") String projectId, @Field("type") String type);

    /**
     * Only acknowledges; no payload type is declared.
     */
    @FormUrlEncoded
    @POST("getHomeCloseAd")
    Observable<BaseHttpResult> getHomeCloseAd(@Field("uid") String uid, @Field("projectId") String projectId, @Field("adId") String adId);

    @FormUrlEncoded
    @POST("getHomeList")
    Observable<BaseHttpResult<HomeListBean>> getHomeList(@Field("uid") String uid, @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("getHomeHistory")
    Observable<BaseHttpResult<HomeHistoryBean>> getHomeHistory(@Field("uid") String uid, @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("getHomeLiveRemind")
    Observable<BaseHttpResult<HomeLiveRemindBean>> getHomeLiveRemind(@Field("uid") String uid, @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("getHomeLiveCourse")
    Observable<BaseHttpResult<List<HomeListLiveCourseBean>>> getHomeLiveCourse(@Field("uid") String uid, @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("getMyCourse")
    Observable<BaseHttpResult<List<MyCourseBean>>> getMyCourse(@Field("uid") String uid, @Field("projectId") String projectId);

    /**
     * Paged endpoints take page and pageSize as integers. For example, NonPaymentOrderFragment
     * sends page 1 with pageSize 20 for its first load.
     */
    @FormUrlEncoded
    @POST("getHomeNoticeList")
    Observable<BaseHttpResult<List<MessageBean>>> getHomeNoticeList(@Field("uid") String uid, @Field("projectId") String projectId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Every field, including startTimes, is a string, so the caller formats the time before the
     * call.
     */
    @FormUrlEncoded
    @POST("getSetRemind")
    Observable<BaseHttpResult> getSetRemind(@Field("uid") String uid, @Field("liveId") String liveId, @Field("isTo") String isTo, @Field("startTimes") String startTimes);

    @FormUrlEncoded
    @POST("getSetFreeAppointment")
    Observable<BaseHttpResult> getSetFreeAppointment(@Field("uid") String uid, @Field("freeId") String freeId);

    /**
     * Sends an appliveid field, the same name as the replay id that BjPlayBackBean carries.
     */
    @FormUrlEncoded
    @POST("getSubtractCourse")
    Observable<BaseHttpResult<FreeCourseShareBean>> getSubtractCourse(@Field("uid") String uid, @Field("projectId") String projectId, @Field("appliveid") String appliveid);

    @FormUrlEncoded
    @POST("getCourseDetailList")
    Observable<BaseHttpResult<CourseBuyListDetailBean>> getCourseDetailList(@Field("courseId") String courseId);

    @FormUrlEncoded
    @POST("getCourseClassList")
    Observable<BaseHttpResult<List<CourseClassBean>>> getCourseClassList(@Field("courseId") String courseId);

    @FormUrlEncoded
    @POST("getOneCoursePay")
    Observable<BaseHttpResult<OneCoursePayBean>> getOneCoursePay(@Field("uid") String uid, @Field("courseId") String courseId);

    @FormUrlEncoded
    @POST("getOrderInfo")
    Observable<BaseHttpResult<OrderInfoBean>> getOrderInfo(@Field("uid") String uid, @Field("id") String id);

    /**
     * getDiscountPrice, getWxPay and getAlipay take uid, id, kind and couponCode in the same
     * order; the two pay calls add addressId, orderId and price, all as strings.
     */
    @FormUrlEncoded
    @POST("getDiscountPrice")
    Observable<BaseHttpResult<DiscountPriceBean>> getDiscountPrice(@Field("uid") String uid, @Field("id") String id, @Field("kind") String kind, @Field("couponCode") String couponCode);

    @FormUrlEncoded
    @POST("getOrderCouponList")
    Observable<BaseHttpResult<List<CouponBean>>> getOrderCouponList(@Field("uid") String uid, @Field("id") String id, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("getWxPay")
    Observable<BaseHttpResult<WxPayBean>> getWxPay(@Field("uid") String uid, @Field("id") String id, @Field("kind") String kind, @Field("couponCode") String couponCode, @Field("addressId") String addressId, @Field("orderId") String orderId, @Field("price") String price);

    /**
     * The payload is a plain String rather than a bean.
     */
    @FormUrlEncoded
    @POST("getAlipay")
    Observable<BaseHttpResult<String>> getAlipay(@Field("uid") String uid, @Field("id") String id, @Field("kind") String kind, @Field("couponCode") String couponCode, @Field("addressId") String addressId, @Field("orderId") String orderId, @Field("price") String price);

    /**
     * NonPaymentOrderFragment calls this with filter 1 and pageSize 20; getOrderDetails returns a
     * single row of the same MyOrderListBean type.
     */
    @FormUrlEncoded
    @POST("getMyOrderList")
    Observable<BaseHttpResult<List<MyOrderListBean>>> getMyOrderList(@Field("uid") String uid, @Field("projectId") String projectId, @Field("filter") int filter, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Two overloads post to the same path, and Java picks one by argument count. forumList(uid, 1,
     * 2) uses the second, sending feed 1 and page 2.
     */
    @FormUrlEncoded
    @POST("forumList")
    Observable<BaseHttpResult<ForumBean>> forumList(@Field("uid") String uid, @Field("page") int page);

    @FormUrlEncoded
    @POST("forumList")
    Observable<BaseHttpResult<ForumBean>> forumList(@Field("uid") String uid, @Field("feed") int feed, @Field("page") int page);

    /**
     * state travels as an integer, unlike the string ids around it.
     */
    @FormUrlEncoded
    @POST("forumAddState")
    Observable<BaseHttpResult> forumAddState(@Field("uid") String uid, @Field("postId") String postId, @Field("state") int state);

    @FormUrlEncoded
    @POST("forumSearchHistory")
    Observable<BaseHttpResult<ForumSearchHistoryBean>> forumSearchHistory(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("forumDelSearchHistory")
    Observable<BaseHttpResult> forumDelSearchHistory(@Field("uid") String uid, @Field("id") String id);

    /**
     * keyword and tagId are strings, while status and page are integers.
     */
    @FormUrlEncoded
    @POST("forumSearchList")
    Observable<BaseHttpResult<ForumBean>> forumSearchList(@Field("uid") String uid, @Field("keyword") String keyword, @Field("tagId") String tagId, @Field("status") int status, @Field("page") int page);

    @FormUrlEncoded
    @POST("forumUser")
    Observable<BaseHttpResult<ForumUserBean>> forumUser(@Field("uid") String uid, @Field("forumUid") String forumUid);

    @FormUrlEncoded
    @POST("forumFollowUser")
    Observable<BaseHttpResult> forumFollowUser(@Field("uid") String uid, @Field("forumUid") String forumUid);

    /**
     * Odd field names such as x are sent exactly as named. Retrofit leaves a field out of the body
     * when its value is null, but sends an empty string as an empty value.
     */
    @FormUrlEncoded
    @POST("getAnswerSimulateList")
    Observable<BaseHttpResult<OnlinePracticeListBean>> getAnswerSimulateList(@Field("uid") String uid, @Field("projectId") String projectId, @Field("type") String type, @Field("cType") String cType, @Field("category") String category, @Field("x") String x);

    @FormUrlEncoded
    @POST("getAnswerSimulator")
    Observable<BaseHttpResult<List<SimulatorBean>>> getAnswerSimulator(@Field("projectId") String projectId, @Field("type") String type);

    /**
     * Only acknowledges; no payload type is declared.
     */
    @FormUrlEncoded
    @POST("getUnlockAnswer")
    Observable<BaseHttpResult> getUnlockAnswer(@Field("uid") String uid, @Field("id") String id);

    /**
     * The fields a and b are strings here, while getKnowledgeList sends its a and b as integers.
     */
    @FormUrlEncoded
    @POST("getOnlinePracticeList")
    Observable<BaseHttpResult<OnlinePracticeListBean>> getOnlinePracticeList(@Field("uid") String uid, @Field("projectId") String projectId, @Field("a") String a, @Field("b") String b);

    @FormUrlEncoded
    @POST("getAnswerUserInfo")
    Observable<BaseHttpResult<AnswerUserInfoBean>> getAnswerUserInfo(@Field("uid") String uid, @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("getKnowledgeList")
    Observable<BaseHttpResult<List<KnowledgeBean>>> getKnowledgeList(@Field("projectId") String projectId, @Field("page") int page, @Field("pageSize") int pageSize, @Field("a") int a, @Field("b") int b);

    @FormUrlEncoded
    @POST("getEveryDayData")
    Observable<BaseHttpResult<EveryDayBean>> getEveryDayData(@Field("uid") String uid, @Field("projectId") String projectId);

    /**
     * Returns its own model without the BaseHttpResult wrapper and takes a page but no pageSize.
     */
    @FormUrlEncoded
    @POST("getXueXiZiLiao")
    Observable<XueXiZiLiaoModle> getXueXiZiLiao(@Field("uid") String uid, @Field("projectId") String projectId, @Field("page") int page);

    @FormUrlEncoded
    @POST("getStudyHistory")
    Observable<BaseHttpResult<List<StudyHistoryBean>>> getStudyHistory(@Field("uid") String uid, @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("getLiveCourse")
    Observable<BaseHttpResult<LiveCourseBean>> getLiveCourse(@Field("uid") String uid, @Field("projectId") String projectId);

    /**
     * StartLiveRoom passes an empty x; the body maps straight to BjLiveBean, whose sign and model
     * are used to enter the room.
     */
    @FormUrlEncoded
    @POST("getBjLive")
    Observable<BjLiveBean> getBjLive(@Field("uid") String uid, @Field("liveId") String liveId, @Field("x") String x);

    /**
     * Takes no uid; StartPlayBackRoom passes an empty x and checks BjPlayBackBean's own code
     * field.
     */
    @FormUrlEncoded
    @POST("getBjPlayBack")
    Observable<BjPlayBackBean> getBjPlayBack(@Field("liveId") String liveId, @Field("x") String x);

    /**
     * x is the first parameter here, unlike the other endpoints that send it.
     */
    @FormUrlEncoded
    @POST("getLiveInfo")
    Observable<BaseHttpResult<LiveInfoBean>> getLiveInfo(@Field("x") String x, @Field("livesId") String livesId, @Field("type") String type);

    /**
     * seconds is sent as a string and recordType as an integer; the record type matches the
     * "recordType" value that the live and playback entry code passes along.
     */
    @FormUrlEncoded
    @POST("getRecord")
    Observable<BaseHttpResult> getRecord(@Field("uid") String uid, @Field("projectId") String projectId, @Field("livesId") String livesId, @Field("seconds") String seconds, @Field("recordType") int recordType, @Field("courseId") String courseId);

    /**
     * All images go in one string field.
     */
    @FormUrlEncoded
    @POST("forumPublish")
    Observable<BaseHttpResult> forumPublish(@Field("uid") String uid, @Field("content") String content, @Field("images") String images);

    @FormUrlEncoded
    @POST("forumUserPosts")
    Observable<BaseHttpResult<ForumBean>> forumUserPosts(@Field("uid") String uid, @Field("fid") String fid, @Field("type") int type, @Field("page") int page);

    /**
     * The payload reuses ForumUserBean's nested DataBean type rather than its own bean.
     */
    @FormUrlEncoded
    @POST("forumFollowList")
    Observable<BaseHttpResult<List<ForumUserBean.DataBean>>> forumFollowList(@Field("uid") String uid, @Field("forumUid") String forumUid, @Field("type") int type, @Field("page") int page);

    @FormUrlEncoded
    @POST("getAddressList")
    Observable<BaseHttpResult<List<AddressBean>>> getAddressList(@Field("uid") String uid);

    /**
     * isDefault is an integer field.
     */
    @FormUrlEncoded
    @POST("addAddress")
    Observable<BaseHttpResult> addAddress(@Field("uid") String uid, @Field("name") String name, @Field("phone") String phone, @Field("region") String region, @Field("address") String address, @Field("isDefault") int isDefault);

    @FormUrlEncoded
    @POST("bindingPhone")
    Observable<LoginBean> bindingPhone(@Field("unionid") String unionid, @Field("phone") String phone, @Field("code") String code, @Field("nickname") String nickname, @Field("head_pic") String head_pic);

    @FormUrlEncoded
    @POST("getKnowledgeDetail")
    Observable<BaseHttpResult<KnowledgeBean>> getKnowledgeDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("getCourseBuyList")
    Observable<BaseHttpResult<CheapCourseBean>> getCourseBuyList(@Field("uid") String uid, @Field("projectId") String projectId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * id and parentId are integers here, while most other ids are strings; the payload is a plain
     * String.
     */
    @FormUrlEncoded
    @POST("getCourseVideo")
    Observable<BaseHttpResult<String>> getCourseVideo(@Field("uid") String uid, @Field("id") int id, @Field("parentId") int parentId);

    /**
     * Returns a single MyOrderListBean, the same type as each row of getMyOrderList.
     */
    @FormUrlEncoded
    @POST("getOrderDetails")
    Observable<BaseHttpResult<MyOrderListBean>> getOrderDetails(@Field("uid") String uid, @Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("getContract")
    Observable<BaseHttpResult<String>> getContract(@Field("uid") String uid, @Field("id") String id);

    /**
     * Sends the signer's name and ID-card number as plain form fields.
     */
    @FormUrlEncoded
    @POST("signContract")
    Observable<BaseHttpResult> signContract(@Field("uid") String uid, @Field("id") String id, @Field("name") String name, @Field("idcard") String idcard);

    @FormUrlEncoded
    @POST("getAnswerList")
    Observable<BaseHttpResult<List<AnswerBean>>> getAnswerList(@Field("uid") String uid, @Field("projectId") String projectId, @Field("answerType") int answerType, @Field("id") String id, @Field("day") String day);

    /**
     * Takes the same first five fields as getAnswerList plus answers as one string, and returns a
     * list of analysis beans.
     */
    @FormUrlEncoded
    @POST("submitAnswer")
    Observable<BaseHttpResult<List<AnswerAnalysisBean>>> submitAnswer(@Field("uid") String uid, @Field("projectId") String projectId, @Field("answerType") int answerType, @Field("id") String id, @Field("day") String day, @Field("answers") String answers);
}

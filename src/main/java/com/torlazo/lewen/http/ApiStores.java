/*
 * Retrofit turns each method into an HTTP call relative to ApiClient's base URL. Each @Query
 * becomes one query-string pair and is left out when its value is null. Each @QueryMap entry adds
 * a pair, and each @Body bean is serialized by Gson. Every method returns an Observable that sends
 * its request only when subscribed, so callers pass it to addSubscription to run it on io and get
 * the answer on the main thread.
 */
package com.torlazo.lewen.http;

import com.torlazo.lewen.model.AddressModel;
import com.torlazo.lewen.model.BKDModel;
import com.torlazo.lewen.model.CanUpdateModel;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.CollectModel;
import com.torlazo.lewen.model.CourseChapterListModel;
import com.torlazo.lewen.model.CourseClassModel;
import com.torlazo.lewen.model.CourseListModel;
import com.torlazo.lewen.model.CourseSubModel;
import com.torlazo.lewen.model.CoursesType;
import com.torlazo.lewen.model.ExamModel;
import com.torlazo.lewen.model.FreeCourseModel;
import com.torlazo.lewen.model.FreeCoursePlayModel;
import com.torlazo.lewen.model.GoodsDesModel;
import com.torlazo.lewen.model.GoodsListModel;
import com.torlazo.lewen.model.HistoryModel;
import com.torlazo.lewen.model.ImageModel;
import com.torlazo.lewen.model.LiveModel;
import com.torlazo.lewen.model.MyCourseModel;
import com.torlazo.lewen.model.OrderModel;
import com.torlazo.lewen.model.PayModel;
import com.torlazo.lewen.model.QBReportModel;
import com.torlazo.lewen.model.QuestionCateModel;
import com.torlazo.lewen.model.SwitchProModel;
import com.torlazo.lewen.model.UserInfoModel;
import com.torlazo.lewen.model.bean.AddCarrtBean;
import com.torlazo.lewen.model.bean.AnswerBean;
import com.torlazo.lewen.model.bean.ApplyRefundBean;
import com.torlazo.lewen.model.bean.CartPayBean;
import com.torlazo.lewen.model.bean.CollectBean;
import com.torlazo.lewen.model.bean.CollegeBean;
import com.torlazo.lewen.model.bean.CourseListBean;
import com.torlazo.lewen.model.bean.ProblemBean;
import com.torlazo.lewen.model.bean.SaveAddressBean;
import com.torlazo.lewen.model.bean.UploadGoodsBean;
import com.torlazo.lewen.model.bean.VideoSeeBean;
import com.weltavia.olibs.bean.BaseModel;
import com.weltavia.olibs.bean.DayBannerModel;
import com.weltavia.olibs.bean.DayHomeModel;
import com.weltavia.olibs.bean.RankListModel;
import com.weltavia.olibs.bean.RankUserModel;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;
import com.weltavia.olibs.bean.SeactionModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every endpoint of the API server. Reads are GET; beans are posted as JSON.
 */
public interface ApiStores {

    /**
     * Both values are sent as query parameters, and a null one is dropped from the URL.
     */
    @GET("app/img")
    Observable<ImageModel> GetImg(@Query("type") String type, @Query("organ") String organ);

    /**
     * versionCode is sent as decimal text, so 12 goes out as versionCode=12. The answer carries
     * the version name, download URL and content.
     */
    @GET("app/version")
    Observable<CanUpdateModel> checkVersion(@Query("versionCode") int versionCode, @Query("organ") String organ);

    /**
     * Phone and password both go in the query string of a GET, and the answer is a UserInfoModel.
     */
    @GET("user/login")
    Observable<UserInfoModel> login(@Query("phone") String phone, @Query("password") String password);

    /**
     * Returns the same UserInfoModel as login, found by userId alone.
     */
    @GET("user/info")
    Observable<UserInfoModel> userInfo(@Query("userId") String userId);

    /**
     * A POST with no body: userId and nickname travel only as query parameters.
     */
    @POST("user/save")
    Observable<CodeModel> saveUserInfo(@Query("userId") String userId, @Query("nickname") String nickname);

    /**
     * organ is the only parameter; the answer is parsed into CoursesType.
     */
    @GET("course/types")
    Observable<CoursesType> courseType(@Query("organ") String organ);

    /** The professions of a course type; with no type, those of the type that holds pro. */
    @GET("course/subs")
    Observable<CourseSubModel> courseSub(@Query("typeId") String typeId, @Query("pro") String pro);

    /**
     * A POST with no body whose answer is a CodeModel, which has an untyped payload.
     */
    @POST("user/pro")
    Observable<CodeModel> resetPro(@Query("userId") String userId, @Query("pro") String pro);

    /**
     * The answer is a list of title and content pairs.
     */
    @GET("course/bkd")
    Observable<BKDModel> bkd(@Query("pro") String pro);

    /** The college page of a profession ("" for all): banners and at most size recommended classes. */
    @GET("college/home")
    Observable<CollegeBean> loadCollege(@Query("pro") String pro, @Query("address") String address,
                                        @Query("userId") String userId, @Query("size") int size,
                                        @Query("organ") String organ);

    /**
     * Both ids go as query parameters, and the answer is parsed into SwitchProModel.
     */
    @GET("live/appoint")
    Observable<SwitchProModel> appointLive(@Query("liveId") String liveId, @Query("userId") String userId);

    /**
     * Each map entry becomes one query parameter, so the caller chooses the keys; an empty map
     * sends none.
     */
    @GET("live/list")
    Observable<LiveModel> liveData(@QueryMap Map<String, String> map);

    /**
     * The answer holds the class detail with its courses, teachers and grades; type is sent as a
     * decimal number.
     */
    @GET("course/class")
    Observable<CourseClassModel> classCourse(@Query("classId") String classId, @Query("userId") String userId,
                                             @Query("pro") String pro, @Query("type") int type);

    /**
     * The answer is a list of chapters, each with its id, name and section count.
     */
    @GET("course/chapters")
    Observable<CourseChapterListModel> courseChapterList(@Query("courseId") String courseId,
                                                         @Query("userId") String userId, @Query("type") int type);

    /**
     * Looked up by chapterId; the answer is parsed into SeactionModel.
     */
    @GET("course/sections")
    Observable<SeactionModel> courseSectionList(@Query("chapterId") String chapterId,
                                                @Query("userId") String userId, @Query("type") int type);

    /**
     * A GET with userId as its only parameter.
     */
    @GET("course/flow")
    Observable<CodeModel> singleVideoFlow(@Query("userId") String userId);

    /**
     * The bean becomes the JSON request body.
     */
    @POST("course/watch")
    Observable<CodeModel> SaveWatchTime(@Body SaveWatchTimeHwBean bean);

    /**
     * The answer wraps one VideoSeeBean in a BaseModel.
     */
    @GET("course/record")
    Observable<BaseModel<VideoSeeBean>> watchRecord(@Query("userId") String userId);

    @GET("course/my")
    Observable<MyCourseModel> myCourse(@Query("userId") String userId);

    /**
     * Sends the same CourseListBean body as freeList but is answered with CourseListModel, whose
     * items MyCollegeAdapter shows.
     */
    @POST("course/list")
    Observable<CourseListModel> courseList(@Body CourseListBean bean);

    /**
     * Sends the same body as courseList, answered with FreeCourseModel.
     */
    @POST("course/free")
    Observable<FreeCourseModel> freeList(@Body CourseListBean bean);

    @GET("course/freePlay")
    Observable<FreeCoursePlayModel> freePlayId(@Query("sectionId") String sectionId, @Query("courseId") String courseId);

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("collect/list")
    Observable<CollectModel> myCollect(@QueryMap Map<String, String> map);

    /**
     * The bean becomes the JSON request body.
     */
    @POST("collect/add")
    Observable<CodeModel> addCollect(@Body CollectBean bean);

    /**
     * A GET that removes: collectIds goes as a single string next to commodityId and userId.
     */
    @GET("collect/remove")
    Observable<CodeModel> removeCollect(@Query("collectIds") String collectIds,
                                        @Query("commodityId") String commodityId, @Query("userId") String userId);

    /** Creates an order of the chosen courses (ids joined by commas) of a class. */
    @POST("order/create")
    Observable<OrderModel> createOrder(@Query("userId") String userId, @Query("classId") String classId,
                                       @Query("courseIds") String courseIds, @Query("grade") String grade);

    /**
     * The bean becomes the JSON body, and the answer is a PayModel.
     */
    @POST("order/pay")
    Observable<PayModel> cartPay(@Body CartPayBean bean);

    /**
     * The address bean becomes the JSON body.
     */
    @POST("address/save")
    Observable<CodeModel> saveAddress(@Body SaveAddressBean bean);

    /**
     * Takes the same body as saveAddress; only the path differs.
     */
    @POST("address/update")
    Observable<CodeModel> updateAddress(@Body SaveAddressBean bean);

    /**
     * Paged: page is sent as a decimal query value.
     */
    @GET("address/list")
    Observable<AddressModel> userAddress(@Query("userId") String userId, @Query("page") int page);

    /**
     * A deletion sent as a GET, with the id in the query string.
     */
    @GET("address/delete")
    Observable<CodeModel> deleteAddress(@Query("addressId") String addressId);

    /** A goods' detail: id is a goods id with ref the user's, or an order id with ref its goods id. */
    @GET("goods/detail")
    Observable<GoodsDesModel> getGoodsDes(@Query("id") String id, @Query("ref") String ref);

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("goods/list")
    Observable<GoodsListModel> getGoods(@QueryMap Map<String, String> map);

    /**
     * The goods bean becomes the JSON body.
     */
    @POST("goods/update")
    Observable<CodeModel> updateShopGoods(@Body UploadGoodsBean bean);

    /**
     * The cart bean becomes the JSON body.
     */
    @POST("cart/add")
    Observable<CodeModel> addCart(@Body AddCarrtBean bean);

    /**
     * The refund bean becomes the JSON body.
     */
    @POST("refund/apply")
    Observable<CodeModel> applyRefund(@Body ApplyRefundBean bean);

    /**
     * Here type is a string, unlike the int type of the course endpoints.
     */
    @GET("qb/banner")
    Observable<DayBannerModel> getDayBanner(@Query("userId") String userId, @Query("type") String type,
                                            @Query("organ") String organ);

    /** The user's last unfinished practice of a profession. */
    @GET("qb/problem")
    Observable<BaseModel<ProblemBean>> getProblem(@Query("userId") String userId, @Query("pro") String pro);

    /** Question sets of a profession and type, with the user's progress. */
    @GET("qb/sets")
    Observable<QuestionCateModel> questionCate(@QueryMap Map<String, String> map);

    /**
     * All three ids go as query parameters.
     */
    @GET("qb/exam")
    Observable<ExamModel> examData(@Query("categoryId") String categoryId,
                                   @Query("categorySubId") String categorySubId, @Query("userId") String userId);

    /**
     * The answer bean becomes the JSON body.
     */
    @POST("qb/submit")
    Observable<CodeModel> submitAnswer(@Body AnswerBean bean);

    /** Collects a question, or removes it when it is collected already. */
    @POST("qb/collect")
    Observable<CodeModel> collectQuestion(@Query("userId") String userId, @Query("questionId") String questionId);

    /**
     * Returns the same HistoryModel as history.
     */
    @GET("qb/collects")
    Observable<HistoryModel> collectedQuestions(@Query("userId") String userId);

    /** type 1: the practices handed in; type 0: the questions answered wrong. */
    @GET("qb/history")
    Observable<HistoryModel> history(@Query("userId") String userId, @Query("type") int type);

    /**
     * userId is the only parameter.
     */
    @GET("qb/report")
    Observable<QBReportModel> qbReport(@Query("userId") String userId);

    /**
     * A POST with no body; userId is sent in the query string.
     */
    @POST("qb/clockIn")
    Observable<CodeModel> dayClockIn(@Query("userId") String userId);

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("qb/day")
    Observable<DayHomeModel> dayReport(@QueryMap Map<String, String> map);

    /**
     * Paged, with page sent as a decimal value next to organ.
     */
    @GET("qb/rank")
    Observable<RankListModel> getRankList(@Query("page") int page, @Query("organ") String organ);

    /**
     * Looked up by userId and organ.
     */
    @GET("qb/rankUser")
    Observable<RankUserModel> getUser(@Query("userId") String userId, @Query("organ") String organ);
}

/*
 * Declares the Retrofit contract for the main backend, covering sign-in and registration,
 * membership payments through Alipay and WeChat, the product mall, team management, agents, ads,
 * shared articles and favourites. Each method turns its arguments into one HTTP request: @Body
 * values go through the Retrofit converter, @Path values fill the braces in the URL and @Query
 * values are appended as parameters. Results come back as RxJava 1 Observables wrapping either the
 * untyped BaseResponse or a BaseObjectResponse whose data is parsed into a named bean. Paths
 * without a leading slash are resolved under the base URL's path, while those starting with a
 * slash are resolved from the host root.
 */
package com.selmetec.model.api;

import com.selmetec.model.bean.AdTemplate;
import com.selmetec.model.bean.AgentData;
import com.selmetec.model.bean.AgentPay;
import com.selmetec.model.bean.AgentPrice;
import com.selmetec.model.bean.AliSign;
import com.selmetec.model.bean.MailInfo;
import com.selmetec.model.bean.News;
import com.selmetec.model.bean.ScoreRecord;
import com.selmetec.model.bean.TradeResult;
import com.selmetec.model.bean.WeSign;
import com.selmetec.model.response.BaseObjectResponse;
import com.selmetec.model.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * The map's keys and values become the request body fields, so the caller must supply every
     * field the endpoint expects.
     */
    @POST("login")
    Observable<BaseResponse> login(@Body Map<String, String> values);

    @POST("register")
    Observable<BaseResponse> register(@Body Map<String, String> values);

    @POST("sendMessage")
    Observable<BaseResponse> sendSMS(@Body Map<String, String> values);

    /**
     * A raw RequestBody is sent as built, skipping the converter, so the caller fixes the media
     * type and encoding itself.
     */
    @POST("updateUser")
    Observable<BaseResponse> updateUser(@Body RequestBody values);

    @POST("findPWD")
    Observable<BaseResponse> updatePsd(@Body Map<String, String> values);

    /**
     * Deprecation only warns at compile time; Retrofit still builds and sends this request like
     * any other.
     */
    @Deprecated
    @POST("updateUserStatus")
    Observable<BaseResponse> updateSubUserStatus(@Body Map<String, String> values);

    @POST("checkNum")
    Observable<BaseResponse> checkNum(@Body Map<String, String> values);

    /**
     * The data part is parsed into an AliSign bean instead of being left in an untyped
     * BaseResponse.
     */
    @POST("alipay/pay")
    Observable<BaseObjectResponse<AliSign>> getVipAlipayTradeInfo(@Body Map<String, String> values);

    @POST("alipay/pay/query")
    Observable<BaseObjectResponse<TradeResult>> getVipTradeResult(@Body Map<String, String> values);

    @POST("weixinPay/ali/addAgreement")
    Observable<BaseObjectResponse<AliSign>> getVipAlipayAgainInfo(@Body Map<String, String> values);

    @POST("weixinPay/ali/member/queryOrder")
    Observable<BaseObjectResponse<TradeResult>> getVipAgainResult(@Body Map<String, String> values);

    @POST("memberInfo")
    Observable<BaseResponse> getVipInfo(@Body Map<String, String> values);

    @Deprecated
    @POST("pageMessage")
    Observable<BaseResponse> getPayText(@Body Map<String, String> values);

    @Deprecated
    @POST("isPay")
    Observable<BaseResponse> getVipState(@Body Map<String, String> values);

    @POST("sysCode/memberPrice")
    Observable<BaseResponse> getSinglePrice(@Body Map<String, String> values);

    @POST("product/mall/list")
    Observable<BaseResponse> getMallList();

    /**
     * The uid string replaces {uid} after URL encoding, so characters such as spaces reach the
     * server escaped.
     */
    @POST("product/mall/address/{uid}")
    Observable<BaseResponse> getMailInfo(@Path("uid") String uid);

    @POST("team/management/list/{uid}")
    Observable<BaseResponse> getManagerInfo(@Path("uid") String uid);

    @POST("team/management/upGrade/{uid}")
    Observable<BaseResponse> makeAdmin(@Path("uid") String uid);

    @POST("team/management/cancelAdmin/{uid}")
    Observable<BaseResponse> cancelAdmin(@Path("uid") String uid);

    @POST("team/management/disableAccount/{uid}")
    Observable<BaseResponse> stopAccount(@Path("uid") String uid);

    @POST("team/management/replaceInviCode/{uid}")
    Observable<BaseResponse> updateTeamCode(@Path("uid") String uid);

    /**
     * The int id is turned into its decimal text for the path, so 42 gives
     * product/mall/findOne/42.
     */
    @POST("product/mall/findOne/{pid}")
    Observable<BaseResponse> getGoodsDetail(@Path("pid") int pid);

    @POST("product/mall/coinRank")
    Observable<BaseResponse> getScoreRank();

    /**
     * Object values let one order map mix strings, numbers and nested values, each serialized by
     * the converter.
     */
    @POST("product/mall/pay")
    Observable<BaseResponse> makeOrder(@Body Map<String, Object> values);

    /**
     * The whole MailInfo bean is serialized as the body, so its field names set the request's
     * keys.
     */
    @POST("product/mall/addAddress")
    Observable<BaseResponse> saveMailInfo(@Body MailInfo info);

    /**
     * The leading slash makes this path start at the host root; a base URL such as host/api/ would
     * be skipped here, unlike for login.
     */
    @POST("/user/message/list/{id}")
    Observable<BaseResponse> getMessageList(@Path("id") String uid);

    @POST("/user/find/bank/cardInfo/{id}")
    Observable<BaseResponse> getBankCard(@Path("id") String uid);

    @POST("/user/saveing/bank/cardInfo")
    Observable<BaseResponse> saveBankCard(@Body Map<String, String> values);

    @POST("/user/edit/bank/cardInfo")
    Observable<BaseResponse> updateBankCard(@Body Map<String, String> values);

    @POST("agent/pay")
    Observable<BaseObjectResponse<AliSign>> getAgentTradeInfo(@Body AgentPay values);

    @POST("/agent/pay/query")
    Observable<BaseObjectResponse<TradeResult>> getAgentTradeResult(@Body Map<String, String> values);

    @POST("myAd")
    Observable<BaseResponse> getAdDate(@Body Map<String, String> values);

    /**
     * GET with the id in the path, keeping the trailing slash, and the uid sent as the str query
     * parameter; a null uid leaves that parameter out.
     */
    @GET("deleteById/{id}/")
    Observable<BaseResponse> deleteAdItem(@Path("id") String id, @Query("str") String uid);

    @POST("uploadAd")
    Observable<BaseResponse> updateAdInfo(@Body Map<String, String> values);

    @POST("showAd")
    Observable<BaseResponse> getAdInfo(@Body Map<String, String> values);

    @POST("click")
    Observable<BaseResponse> updateAdType(@Body Map<String, String> values);

    @POST("/agent/register")
    Observable<BaseResponse> agentApply(@Body Map<String, String> values);

    @POST("/agent/query")
    Observable<BaseResponse> getApplyResult(@Body Map<String, String> values);

    /**
     * Same endpoint as getExtractState, so both calls return the same server reply.
     */
    @POST("/agent/findStatus/{id}")
    Observable<BaseResponse> getAgentExtract(@Path("id") String id);

    @POST("/agent/forward/{id}")
    Observable<BaseResponse> getAgentUsableMoney(@Path("id") String id);

    @POST("/agent/putForward")
    Observable<BaseResponse> agentExtract(@Body Map<String, String> values);

    @POST("/agent/findStatus/{id}")
    Observable<BaseResponse> getExtractState(@Path("id") String id);

    @POST("/user/leaveTeam")
    Observable<BaseResponse> exitTeam(@Body Map<String, String> values);

    @POST("joinTeam")
    Observable<BaseResponse> joinTeam(@Body Map<String, String> values);

    /**
     * Page and size are ints written into the path, so sid "a", page 2, size 10 gives
     * articleLog/a/2/10.
     */
    @GET("articleLog/{sid}/{page}/{size}")
    Observable<BaseResponse> getArticleDetail(@Path("sid") String sid, @Path("page") int page, @Path("size") int size);

    @GET("articleRank/{sid}")
    Observable<BaseResponse> getArticleRank(@Path("sid") String sid);

    @GET("getUrlLog")
    Observable<BaseResponse> getLinkHistory(@Query("uid") String uid);

    @POST("addSharing")
    Observable<BaseResponse> addSharingRecord(@Body Map<String, String> values);

    /**
     * The argument is sent as the sid query parameter, not as a body.
     */
    @GET("autoIncrement")
    Observable<BaseResponse> addSecondSharing(@Query("sid") String values);

    @POST("getSharingId")
    Observable<BaseResponse> getSharingId(@Body Map<String, String> values);

    @POST("myHotSharing")
    Observable<BaseResponse> getHotArticle(@Body Map<String, String> values);

    @POST("addHotSharing")
    Observable<BaseResponse> addHotArticle(@Body Map<String, String> values);

    @GET("/user/article/collection/findList")
    Observable<BaseResponse> getFavourList(@Query("userId") String uid);

    @POST("/user/article/collection/view/status")
    Observable<BaseResponse> queryFavourStatus(@Body Map<String, String> values);

    @POST("/user/article/collection/collection")
    Observable<BaseResponse> updateFavour(@Body Map<String, String> values);

    @POST("/user/article/collection/record/save")
    Observable<BaseResponse> addHistoryView(@Body Map<String, String> values);

    @GET("/user/article/collection/record/list")
    Observable<BaseResponse> getHistoryViewList(@Query("userId") String uid);

    @POST("/user/check/memberDate")
    Observable<BaseResponse> checkSubRenew(@Body Map<String, String> values);

    @POST("/article/report")
    Observable<BaseResponse> report(@Body Map<String, String> values);

    @POST("adTemplate/addCount")
    Observable<BaseResponse> addTemplateUsedCount(@Body Map<String, String> values);

    @POST("adTemplate/getOption")
    Observable<BaseResponse> getAdOptions();

    @POST("adTemplate/getTemplateList")
    Observable<BaseResponse> getAdTemplate(@Body Map<String, String> values);

    @POST("adTemplate/getPosterList")
    Observable<BaseObjectResponse<List<AdTemplate>>> getPosterTemplate();

    /**
     * The int style is written into the path as the template id.
     */
    @POST("adTemplate/getWorld/{id}")
    Observable<BaseResponse> getTemplateStyle(@Path("id") int style);

    @POST("user/query/state/{id}")
    Observable<BaseResponse> getUserState(@Path("id") String uid);

    // ========================== VIP代理 ===============================
    @POST("/agent/soonToexpire/{id}")
    Observable<BaseResponse> getAgentDue(@Path("id") String id);

    @POST("/agent/findTotalAccountSoonToExpire/{id}")
    Observable<BaseResponse> getAgentDueCount(@Path("id") String id);

    @POST("/agent/totalSales/{id}")
    Observable<BaseResponse> getAgentSaleMoney(@Path("id") String id);

    @POST("/agent/localMonthMoney/{id}")
    Observable<BaseResponse> getAgentMonthMoney(@Path("id") String id);

    @POST("/agent/surplus/{id}")
    Observable<BaseResponse> getAgentRemain(@Path("id") String id);

    @POST("/agent/sale/{id}")
    Observable<BaseResponse> getAgentSold(@Path("id") String id);

    @POST("/agent/totalIncome/{id}")
    Observable<BaseResponse> getAgentSumMoney(@Path("id") String id);

    /**
     * Declared with a concrete HashMap, so callers must pass a HashMap rather than any Map.
     */
    @POST("/agent/detailed")
    Observable<BaseResponse> getAgentBalanceDetail(@Body HashMap<String, String> values);

    /**
     * Same endpoint as getAgentDue, so both calls return the same server reply.
     */
    @POST("/agent/soonToexpire/{id}")
    Observable<BaseResponse> getAgentScoreList(@Path("id") String id);

    @POST("/agent/total/{id}")
    Observable<BaseResponse> getAgentCount(@Path("id") String id);

    @POST("/agent/directPassengerIncome/{id}")
    Observable<BaseResponse> getAgentFirst(@Path("id") String id);

    @POST("/agent/sideGuestIncome/{id}")
    Observable<BaseResponse> getAgentSecond(@Path("id") String id);

    @POST("/agent/settlement/{id}")
    Observable<BaseResponse> getAgentBalance(@Path("id") String id);

    @POST("/agent/RecommendAwards/{id}")
    Observable<BaseResponse> getAgentAward(@Path("id") String id);

    /**
     * The agent record is parsed straight into an AgentData bean.
     */
    @POST("/agent/findOne/{id}")
    Observable<BaseObjectResponse<AgentData>> getAgentData(@Path("id") String id);

    /**
     * No arguments; the data part is parsed into a list of AgentPrice entries.
     */
    @POST("/agent/find/moneyDetail")
    Observable<BaseObjectResponse<List<AgentPrice>>> getAgentPrice();

    /**
     * The WeChat order returns a WeSign bean, where the Alipay calls return AliSign.
     */
    @POST("weixinPay/member/createOrder")
    Observable<BaseObjectResponse<WeSign>> getVipWechatTradeInfo(@Body Map<String, String> values);

    @POST("weixinPay/ali/renewAccount")
    Observable<BaseObjectResponse<AliSign>> getVipRenewAlipaySign(@Body Map<String, String> values);

    @POST("weixinPay/member/queryOrder")
    Observable<BaseObjectResponse<TradeResult>> getVipAndWeTradeResult(@Body Map<String, String> values);

    @POST("sysCode/isOpenInviCode")
    Observable<BaseResponse> getDemand(@Body Map<String, String> values);

    /**
     * The title is appended as a query parameter; a null title leaves it out of the URL.
     */
    @GET("/solr/search")
    Observable<BaseObjectResponse<List<News>>> searchNews(@Query("title") String title);

    /**
     * The data part is parsed as a plain list of strings.
     */
    @POST("/sysCode/article/search/rank")
    Observable<BaseObjectResponse<List<String>>> getHotWorld();

    /**
     * Its data comes back as a parsed list of ScoreRecord entries for the user in the path.
     */
    @POST("/coin/log/{id}")
    Observable<BaseObjectResponse<List<ScoreRecord>>> getScoreRecordList(@Path("id") String uid);

    @POST("/product/mall/orderList/{uid}")
    Observable<BaseResponse> getOrderList(@Path("uid") String uid);

    @POST("/user/agreement/list/{id}")
    Observable<BaseResponse> getProtocolList(@Path("id") String uid);

    /**
     * Takes no arguments; the POST carries an empty body.
     */
    @POST("/sysCode/getTime")
    Observable<BaseResponse> getServiceDate();

    @POST("/team/management/integral/{uid}")
    Observable<BaseResponse> getScore(@Path("uid") String uid);
}

/*
 * Declares a Retrofit client in which each method stands for one POST endpoint under one fixed
 * host path. Each method sends its RequestPayload as the request body and returns a Call; no
 * request goes out until the caller executes or enqueues that Call. Results come back in three
 * shapes: a bean parsed directly, a bean wrapped in HttpResult<T>, or a raw HttpResult with no
 * type argument. The interface holds no state, and it sets no order between its calls.
 */
package com.cytatec.game.api;

import com.cytatec.game.bean.ArticlesBean;
import com.cytatec.game.bean.Captcha;
import com.cytatec.game.bean.GiftBean;
import com.cytatec.game.bean.GiftF1Bean;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.InitBean;
import com.cytatec.game.bean.OrderList;
import com.cytatec.game.bean.PTBBalanceBean;
import com.cytatec.game.bean.PTBDrawAccountBean;
import com.cytatec.game.bean.PTBDrawAccountTypeBean;
import com.cytatec.game.bean.PTBDrawDetailsBean;
import com.cytatec.game.bean.PTBPayDetailsBean;
import com.cytatec.game.bean.PTBPayStatusBean;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.PromotionBean;
import com.cytatec.game.bean.QQServicesBean;
import com.cytatec.game.bean.SafeBean;
import com.cytatec.game.bean.ServicesBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.SubAccountBean;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime through Retrofit.create, reading each method's
 * annotations to form the request, so the annotations are the whole contract here.
 */
public interface ApiService {

    String BASE_URL = "https://api.sdkhost.example/sdk/";

    /**
     * The path resolves to BASE_URL followed by "sy/", with the trailing slash kept. Each returned
     * Call can be executed only once, so a retry needs clone().
     */
    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/")
    Call<InitBean> getInit(@Body RequestPayload bean);

    /**
     * Because Captcha arrives inside HttpResult, callers check the wrapper's own fields before
     * they read the wrapped Captcha.
     */
    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/captcha")
    Call<HttpResult<Captcha>> getCaptcha(@Body RequestPayload bean);


    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/userregisterbyphone")
    Call<HttpResult<UserBean>> userRegisterByPhone(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/userregisterbyaccount")
    Call<HttpResult<UserBean>> userRegisterByAccount(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/login")
    Call<HttpResult<UserBean>> login(@Body RequestPayload bean);

    /**
     * SubAccountBean is parsed as the top-level response with no HttpResult wrapper, so any status
     * the server sends must be read from that bean itself.
     */
    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/logingame")
    Call<SubAccountBean> loginGame(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/modifygameuser")
    Call<SimpleBean> modifyGameUser(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/logout")
    Call<SimpleBean> logout(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/modifypassword")
    Call<SimpleBean> modifyPassword(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/restpwd")
    Call<SimpleBean> restPassword(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/bindemail")
    Call<SimpleBean> bindEmail(@Body RequestPayload bean);


    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/verifycode")
    Call<SimpleBean> verifyCode(@Body RequestPayload bean);


    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/bindphone")
    Call<SimpleBean> bindPhone(@Body RequestPayload bean);


    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/gameuserlist")
    Call<SubAccountInfoBean> getGameUserList(@Body RequestPayload bean);


    /**
     * The generic argument is kept in the declared return type, which lets the converter build an
     * OrderList for the wrapped data instead of an untyped structure.
     */
    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/payorderlist")
    Call<HttpResult<OrderList>> getPayOrderList(@Body RequestPayload bean);


    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/destroyaccount")
    Call<SimpleBean> destroyAccount(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/getservice")
    Call<HttpResult<ServicesBean>> getService(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/service")
    Call<HttpResult<QQServicesBean>> getQQServices(@Body RequestPayload bean);

    /**
     * Nesting List<GiftBean> inside HttpResult tells the converter to map the wrapped data as a
     * list, with each element a GiftBean.
     */
    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/giftlist")
    Call<HttpResult<List<GiftBean>>> getGiftList(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/getpayorder")
    Call<SimpleBean> getPayOrder(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/generateorder")
    Call<HttpResult<PayOrder>> generateOrder(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/getorder")
    Call<SimpleBean> getOrder(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/getpayway")
    Call<HttpResult<PayStyleBean>> getPayWay(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/verifyapplepay")
    Call<SimpleBean> verifyApplePay(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/certification")
    Call<SimpleBean> certify(@Body RequestPayload bean);

    /**
     * Unlike most methods here, this one has no Content-Type header, so the request's content type
     * is whatever the configured converter assigns to the serialized body.
     */
    @POST(BASE_URL + "sy/getusercoupon")
    Call<UserCouponBean> getUserCoupon(@Body RequestPayload bean);


    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/getcoupon")
    Call<SimpleBean> getCoupon(@Body RequestPayload bean);


    /**
     * This one also has no explicit header, yet it shares the PromotionBean result type with
     * getCouponList below, which does set the JSON header.
     */
    @POST(BASE_URL + "sy/getusercouponlist")
    Call<PromotionBean> getUserCouponList(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/couponlist")
    Call<PromotionBean> getCouponList(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/setroleinfo")
    Call<SimpleBean> setRoleInfo(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/idverify")
    Call<SimpleBean> verifyIdentity(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/getgiftcode")
    Call<GiftF1Bean> getGiftCode(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/articles")
    Call<ArticlesBean> getArticles(@Body RequestPayload bean);

    @Headers("Content-Type: application/json")
    @POST(BASE_URL + "sy/getusersafeinfo")
    Call<HttpResult<SafeBean>> getUserSafeInfo(@Body RequestPayload bean);

    // PTB endpoints
    @POST(BASE_URL + "sy/ptb/payway")
    Call<HttpResult<PayStyleBean>> getPtbPayWay(@Body RequestPayload bean);

    /**
     * This returns the same wrapped PayOrder type as generateOrder but posts under the ptb path,
     * so the two calls can be told apart only by the endpoint.
     */
    @POST(BASE_URL + "sy/ptb/pay")
    Call<HttpResult<PayOrder>> createPayment(@Body RequestPayload bean);

    @POST(BASE_URL + "sy/ptb/payorder")
    Call<HttpResult<PTBPayStatusBean>> getPtbPayStatus(@Body RequestPayload bean);

    @POST(BASE_URL + "sy/ptb/withdrawlist")
    Call<HttpResult<List<PTBDrawDetailsBean>>> getWithdrawList(@Body RequestPayload bean);

    @POST(BASE_URL + "sy/ptb/paylist")
    Call<HttpResult<List<PTBPayDetailsBean>>> getPayList(@Body RequestPayload bean);

    @POST(BASE_URL + "sy/ptb/userptb")
    Call<HttpResult<PTBBalanceBean>> getPtbBalance(@Body RequestPayload bean);

    /**
     * Both this method and getWithdrawAccount below return lists inside HttpResult: first the
     * account types, then the accounts themselves.
     */
    @POST(BASE_URL + "sy/ptb/getwithdrawaccounttype")
    Call<HttpResult<List<PTBDrawAccountTypeBean>>> getWithdrawAccountType(@Body RequestPayload bean);

    @POST(BASE_URL + "sy/ptb/getwithdrawaccount")
    Call<HttpResult<List<PTBDrawAccountBean>>> getWithdrawAccount(@Body RequestPayload bean);


    /**
     * The HttpResult here is raw, with no type argument, so the wrapper's data is not mapped to
     * any declared type and callers can rely only on the wrapper's own fields.
     */
    @POST(BASE_URL + "sy/ptb/setwithdrawaccount")
    Call<HttpResult> setWithdrawAccount(@Body RequestPayload bean);


    /**
     * Like setWithdrawAccount, this returns a raw HttpResult, so it carries no typed data.
     */
    @POST(BASE_URL + "sy/ptb/withdraw")
    Call<HttpResult> withdraw(@Body RequestPayload bean);

}

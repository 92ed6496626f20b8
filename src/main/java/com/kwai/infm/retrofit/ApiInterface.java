/*
 * Declares the server's endpoints for Retrofit. Each is a POST whose body is one of the request
 * models. Every method except DateChange also takes an Authorization header, which the fragments
 * build from the stored token. Each method returns a Call, and nothing is sent until that call is
 * executed or enqueued.
 */
package com.kwai.infm.retrofit;

import com.kwai.infm.model.DateRequest;
import com.kwai.infm.model.DateResponce;
import com.kwai.infm.model.GroupRequest;
import com.kwai.infm.model.GroupResponce;
import com.kwai.infm.model.HistoryRequest;
import com.kwai.infm.model.HistoryResponce;
import com.kwai.infm.model.NotiRequest;
import com.kwai.infm.model.NotiResponce;
import com.kwai.infm.model.ProfitRequest;
import com.kwai.infm.model.ProfitResponce;
import com.kwai.infm.model.RechargeRequest;
import com.kwai.infm.model.RechargeResponce;
import com.kwai.infm.model.ReferalRequest;
import com.kwai.infm.model.ReferalResponce;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * This is the only endpoint without an Authorization header, so it can be called before any
     * token is stored.
     */
    @POST("DateChange")
    Call<DateResponce> DateChange(@Body DateRequest request);

    @POST("Profit")
    Call<ProfitResponce> Profit(@Header("Authorization") String token, @Body ProfitRequest request);

    @POST("Group")
    Call<GroupResponce> Group(@Header("Authorization") String token, @Body GroupRequest request);

    @POST("Recharge")
    Call<RechargeResponce> Recharge(@Header("Authorization") String token, @Body RechargeRequest request);

    @POST("Referal")
    Call<ReferalResponce> Referal(@Header("Authorization") String token, @Body ReferalRequest request);

    /**
     * The token argument is used unchanged as the header value, so callers add the scheme prefix
     * themselves.
     */
    @POST("History")
    Call<HistoryResponce> History(@Header("Authorization") String token, @Body HistoryRequest request);

    @POST("Notification")
    Call<NotiResponce> Notification(@Header("Authorization") String token, @Body NotiRequest request);
}

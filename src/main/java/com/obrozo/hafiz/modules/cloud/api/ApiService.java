/*
 * Declares the server's HTTP endpoints for Retrofit, which turns each method into a POST against a
 * path relative to RetrofitClient.baseUrl(). JSON bodies and replies go through the Gson converter
 * set up there. Methods returning Call send nothing until the caller executes or enqueues them.
 * Methods returning Observable, through the RxJava2 adapter, send their request once subscribed.
 * Every method after login takes the session token as the Authorization header value, passed as
 * given. uploadLog is multipart: the description travels as a part named description and the file
 * as a ready-built MultipartBody.Part, so it carries no JSON content-type header.
 */
package com.obrozo.hafiz.modules.cloud.api;

import com.obrozo.hafiz.modules.cloud.body.request.CalDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.CreateAccount;
import com.obrozo.hafiz.modules.cloud.body.request.EnvDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.JoinGroup;
import com.obrozo.hafiz.modules.cloud.body.request.LicenseBody;
import com.obrozo.hafiz.modules.cloud.body.request.Login;
import com.obrozo.hafiz.modules.cloud.body.request.Profile;
import com.obrozo.hafiz.modules.cloud.body.request.PullTableData;
import com.obrozo.hafiz.modules.cloud.body.request.RecordDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.SelectGroup;
import com.obrozo.hafiz.modules.cloud.body.request.SprintDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.TipRequest;
import com.obrozo.hafiz.modules.cloud.body.response.CalDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.EnvDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.GroupListRes;
import com.obrozo.hafiz.modules.cloud.body.response.JoinGroupRes;
import com.obrozo.hafiz.modules.cloud.body.response.RecordDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.SelectGroupRes;
import com.obrozo.hafiz.modules.cloud.body.response.SprintDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.TipResponseBody;
import com.obrozo.hafiz.modules.cloud.body.response.TokenResponse;
import com.obrozo.hafiz.modules.cloud.body.response.UploadDBDataResponse;
import com.obrozo.hafiz.modules.cloud.body.response.UploadFileResponse;
import com.obrozo.hafiz.modules.cloud.body.response.User;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Instances come from Retrofit.create on the shared RetrofitClient, as TipManager.requestTipData
 * does, and the interface holds no state. The push methods share one path, and so do the pull
 * methods, so the body type and the declared reply type are what set each call apart on the client
 * side.
 */
public interface ApiService {
    /* Registration */
    @Headers("content-type: application/json")
    @POST("users/register")
    Call<User> register(@Body CreateAccount createAccountBody);

    /* Login */
    @Headers("content-type: application/json")
    @POST("users/login")
    Call<User> login(@Body Login body);

    /* Token */
    @Headers("content-type: application/json")
    @POST("users/token")
    Observable<TokenResponse> requestToken(@Header("Authorization") String token);
    /* Group list */
    @Headers("content-type: application/json")
    @POST("users/grouplist")
    Observable<GroupListRes> getGroupList(@Header("Authorization") String token);

    /* Group join */
    @Headers("content-type: application/json")
    @POST("users/groupjoin")
    Observable<JoinGroupRes> joinGroup(@Header("Authorization") String token, @Body JoinGroup body);

    /* Group select */
    @Headers("content-type: application/json")
    @POST("users/groupselect")
    Observable<SelectGroupRes> selectGroup(@Header("Authorization") String token, @Body SelectGroup body);

    /* Profile update */
    @Headers("content-type: application/json")
    @POST("users/profile")
    Observable<User> updateProfile(@Header("Authorization") String token, @Body Profile body);

    /* License */
    @Headers("content-type: application/json")
    @POST("users/license")
    Observable<UploadDBDataResponse> submitLicense(@Header("Authorization") String token, @Body LicenseBody body);

    /* Tip */
    @Headers("content-type: application/json")
    @POST("users/tip")
    Observable<TipResponseBody> requestTip(@Header("Authorization")String token, @Body TipRequest body);

    /* Calibration data push */
    @Headers("content-type: application/json")
    @POST("users/pushdata")
    Call<UploadDBDataResponse> pushCalData(@Header("Authorization") String token, @Body CalDataBody body);


    /* Training data push */
    @Headers("content-type: application/json")
    @POST("users/pushdata")
    Call<UploadDBDataResponse> pushRecordData(@Header("Authorization") String token, @Body RecordDataBody body);

    /**
     * Sends an EnvDataBody to users/pushdata, the same path as the calibration, training and
     * sprint pushes. Only the JSON body shape differs, and all four return an UploadDBDataResponse
     * through a Call.
     */
    @Headers("content-type: application/json")
    @POST("users/pushdata")
    Call<UploadDBDataResponse> pushEnvData(@Header("Authorization") String token, @Body EnvDataBody body);

    /* Sprint data push */
    @Headers("content-type: application/json")
    @POST("users/pushdata")
    Call<UploadDBDataResponse> pushSprintData(@Header("Authorization") String token, @Body SprintDataBody body);
    /* Calibration data pull */
    @Headers("content-type: application/json")
    @POST("users/pulldata")
    Call<CalDataRes> pullCalData(@Header("Authorization") String token, @Body PullTableData body);

    /* Training data pull */
    @Headers("content-type: application/json")
    @POST("users/pulldata")
    Call<RecordDataRes> pullRecordData(@Header("Authorization") String token, @Body PullTableData body);

    /* pull sprint data */
    @Headers("content-type: application/json")
    @POST("users/pulldata")
    Call<SprintDataRes> pullSprintData(@Header("Authorization") String token, @Body PullTableData body);

    /**
     * Pulls from users/pulldata, the path the other three pulls use. All four send the same
     * PullTableData body type, so the declared EnvDataRes only decides how Gson maps the reply.
     */
    @Headers("content-type: application/json")
    @POST("users/pulldata")
    Call<EnvDataRes> pullEnvData(@Header("Authorization") String token, @Body PullTableData body);
    /* Upload a log file with a description. */
    @Multipart
    @POST("users/logging")
    Call<UploadFileResponse>
    uploadLog(@Header("Authorization") String token, @Part("description") RequestBody description,
                               @Part MultipartBody.Part file);

}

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

import okhttp3.al;
import okhttp3.at;

import retrofit2.b.i;
import retrofit2.b.k;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.q;
import retrofit2.g;

public interface ApiService {
    /* Registration */
    @k(a = "content-type: application/json")
    @o(a = "users/register")
    g<User> register(@retrofit2.b.a_2 CreateAccount createAccountBody);

    /* Login */
    @k(a = "content-type: application/json")
    @o(a = "users/login")
    g<User> login(@retrofit2.b.a_2 Login body);

    /* Token */
    @k(a = "content-type: application/json")
    @o(a = "users/token")
    Observable<TokenResponse> requestToken(@i(a = "Authorization") String token);
    /* Group list */
    @k(a = "content-type: application/json")
    @o(a = "users/grouplist")
    Observable<GroupListRes> getGroupList(@i(a = "Authorization") String token);

    /* Group join */
    @k(a = "content-type: application/json")
    @o(a = "users/groupjoin")
    Observable<JoinGroupRes> joinGroup(@i(a = "Authorization") String token, @retrofit2.b.a_2 JoinGroup body);

    /* Group select */
    @k(a = "content-type: application/json")
    @o(a = "users/groupselect")
    Observable<SelectGroupRes> selectGroup(@i(a = "Authorization") String token, @retrofit2.b.a_2 SelectGroup body);

    /* Profile update */
    @k(a = "content-type: application/json")
    @o(a = "users/profile")
    Observable<User> updateProfile(@i(a = "Authorization") String token, @retrofit2.b.a_2 Profile body);

    /* License */
    @k(a = "content-type: application/json")
    @o(a = "users/license")
    Observable<UploadDBDataResponse> submitLicense(@i(a = "Authorization") String token, @retrofit2.b.a_2 LicenseBody body);

    /* Tip */
    @k(a = "content-type: application/json")
    @o(a = "users/tip")
    Observable<TipResponseBody> requestTip(@i(a = "Authorization")String token, @retrofit2.b.a_2 TipRequest body);

    /* Calibration data push */
    @k(a = "content-type: application/json")
    @o(a = "users/pushdata")
    g<UploadDBDataResponse> pushCalData(@i(a = "Authorization") String token, @retrofit2.b.a_2 CalDataBody body);


    /* Training data push */
    @k(a = "content-type: application/json")
    @o(a = "users/pushdata")
    g<UploadDBDataResponse> pushRecordData(@i(a = "Authorization") String token, @retrofit2.b.a_2 RecordDataBody body);

    @k(a = "content-type: application/json")
    @o(a = "users/pushdata")
    g<UploadDBDataResponse> pushEnvData(@i(a = "Authorization") String token, @retrofit2.b.a_2 EnvDataBody body);

    /* Sprint data push */
    @k(a = "content-type: application/json")
    @o(a = "users/pushdata")
    g<UploadDBDataResponse> pushSprintData(@i(a = "Authorization") String token, @retrofit2.b.a_2 SprintDataBody body);
    /* Calibration data pull */
    @k(a = "content-type: application/json")
    @o(a = "users/pulldata")
    g<CalDataRes> pullCalData(@i(a = "Authorization") String token, @retrofit2.b.a_2 PullTableData body);

    /* Training data pull */
    @k(a = "content-type: application/json")
    @o(a = "users/pulldata")
    g<RecordDataRes> pullRecordData(@i(a = "Authorization") String token, @retrofit2.b.a_2 PullTableData body);

    /* pull sprint data */
    @k(a = "content-type: application/json")
    @o(a = "users/pulldata")
    g<SprintDataRes> pullSprintData(@i(a = "Authorization") String token, @retrofit2.b.a_2 PullTableData body);

    @k(a = "content-type: application/json")
    @o(a = "users/pulldata")
    g<EnvDataRes> pullEnvData(@i(a = "Authorization") String token, @retrofit2.b.a_2 PullTableData body);
    /* Upload a log file with a description. */
    @l
    @o(a = "users/logging")
    g<UploadFileResponse>
    uploadLog(@i(a = "Authorization") String token, @q(a = "description") at description,
                               @q al file);

}

/*
 * Declares the back-end calls, each a POST to the same path with the API key in an api_key header
 * and a Gson-serialised body; callers get a Call to enqueue or execute. Several calls share types:
 * crushList, searchCrush and filterCrush all return SydeVoListResponse, and getNotification and
 * chatList both take NotificationRequest. Only the body's methodname tells the server which one is
 * meant.
 */
package com.sydevo.api;

import com.sydevo.api.model.BaseResponse;
import com.sydevo.api.model.request.AcceptRequest;
import com.sydevo.api.model.request.AddMovingCrushRequest;
import com.sydevo.api.model.request.AddSydeVoRequest;
import com.sydevo.api.model.request.BlockToUserReq;
import com.sydevo.api.model.request.EditCrushRequest;
import com.sydevo.api.model.request.FilterRequest;
import com.sydevo.api.model.request.ForgetPassRequest;
import com.sydevo.api.model.request.LoginRequest;
import com.sydevo.api.model.request.LogoutRequest;
import com.sydevo.api.model.request.NotificationRequest;
import com.sydevo.api.model.request.PushNotifcationRequest;
import com.sydevo.api.model.request.RemoveCrushRequest;
import com.sydevo.api.model.request.SearchCrushRequest;
import com.sydevo.api.model.request.SendMessageRequest;
import com.sydevo.api.model.request.SignUpRequest;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.response.AddCrushResponse;
import com.sydevo.api.model.response.BlockToUserResponse;
import com.sydevo.api.model.response.ChatListModel;
import com.sydevo.api.model.response.ForgetPassResponse;
import com.sydevo.api.model.response.LoginResponse;
import com.sydevo.api.model.response.MovingCrushResponse;
import com.sydevo.api.model.response.NotificationResponse;
import com.sydevo.api.model.response.PushNotifcationResponse;
import com.sydevo.api.model.response.RemoveCrushResponse;
import com.sydevo.api.model.response.SignUpResponse;
import com.sydevo.api.model.response.SydeVoListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The back end's operations. Every request posts its body to the one path "api"; the server picks
 * the operation by the body's methodname.
 */
public interface WebServiceApi {

    /**
     * The path is relative to the base URL from WebApi, so every call here lands on the same
     * endpoint.
     */
    @POST("api")
    Call<PushNotifcationResponse> pushOnOff(@Header("api_key") String apiKey, @Body PushNotifcationRequest request);

    /**
     * Serves both password and Facebook logins; the request's methodname and filled fields tell
     * them apart.
     */
    @POST("api")
    Call<LoginResponse> userLogin(@Header("api_key") String apiKey, @Body LoginRequest request);

    /**
     * SignUpActivity calls this with the API key and a request built from the form and the push
     * token.
     */
    @POST("api")
    Call<SignUpResponse> signUp(@Header("api_key") String apiKey, @Body SignUpRequest request);

    @POST("api")
    Call<ForgetPassResponse> forgetPassword(@Header("api_key") String apiKey, @Body ForgetPassRequest request);

    /**
     * Returns the bare status and message, as do editCrush, sendContactRequest and acceptRequest.
     */
    @POST("api")
    Call<BaseResponse> logout(@Header("api_key") String apiKey, @Body LogoutRequest request);

    @POST("api")
    Call<AddCrushResponse> addCrush(@Header("api_key") String apiKey, @Body AddSydeVoRequest request);

    @POST("api")
    Call<MovingCrushResponse> addMovingCrush(@Header("api_key") String apiKey, @Body AddMovingCrushRequest request);

    @POST("api")
    Call<BaseResponse> editCrush(@Header("api_key") String apiKey, @Body EditCrushRequest request);

    @POST("api")
    Call<RemoveCrushResponse> removeCrush(@Header("api_key") String apiKey, @Body RemoveCrushRequest request);

    /**
     * Returns the same list reply type as searchCrush and filterCrush, so callers can handle all
     * three replies alike.
     */
    @POST("api")
    Call<SydeVoListResponse> crushList(@Header("api_key") String apiKey, @Body SydeVoRequest request);

    @POST("api")
    Call<SydeVoListResponse> searchCrush(@Header("api_key") String apiKey, @Body SearchCrushRequest request);

    @POST("api")
    Call<SydeVoListResponse> filterCrush(@Header("api_key") String apiKey, @Body FilterRequest request);

    /**
     * Same body type as chatList; the two differ only by the methodname set on the request.
     */
    @POST("api")
    Call<NotificationResponse> getNotification(@Header("api_key") String apiKey, @Body NotificationRequest request);

    @POST("api")
    Call<BaseResponse> sendContactRequest(@Header("api_key") String apiKey, @Body SendMessageRequest request);

    @POST("api")
    Call<BaseResponse> acceptRequest(@Header("api_key") String apiKey, @Body AcceptRequest request);

    /**
     * The reply type is the list wrapper nested in ChatListModel.
     */
    @POST("api")
    Call<ChatListModel.ListResponse> chatList(@Header("api_key") String apiKey, @Body NotificationRequest request);

    @POST("api")
    Call<BlockToUserResponse> blockUser(@Header("api_key") String apiKey, @Body BlockToUserReq request);
}

package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.NotificationRequest;
import com.sydevo.api.model.response.NotificationResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the user's notifications, the contact requests others sent (getNotification).
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class NotificationApi {

    private NotificationServiceCallBack callBack;

    public NotificationApi(NotificationServiceCallBack callBack) {
        this.callBack = callBack;
    }

    public void getAllNotification(NotificationRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .getNotification("YOUR_API_KEY", request).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                NotificationResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onSuccess(body.getData() != null ? new ArrayList<>(body.getData()) : new ArrayList<NotificationResponse.DataBean>());
                else
                    callBack.onFailure(body != null ? body.getMsg() : response.message());
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
    }

    public interface NotificationServiceCallBack {
        void onSuccess(ArrayList<NotificationResponse.DataBean> data);

        void onFailure(String message);
    }
}

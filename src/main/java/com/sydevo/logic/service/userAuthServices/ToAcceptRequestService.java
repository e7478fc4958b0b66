package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.BaseResponse;
import com.sydevo.api.model.request.AcceptRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers a contact request (crush_accept_request): request "1" accepts, "0" declines.
 * Both callbacks get that answer back as an int.
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class ToAcceptRequestService {

    private ServiceCallBack callBack;

    public ToAcceptRequestService(ServiceCallBack callBack) {
        this.callBack = callBack;
    }

    public void sendMessage(AcceptRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .acceptRequest("YOUR_API_KEY", request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onSuccess(body.getMsg(), Integer.parseInt(request.getRequest()));
                else
                    callBack.onFailure(body != null ? body.getMsg() : response.message(), Integer.parseInt(request.getRequest()));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBack.onFailure(t.getMessage(), Integer.parseInt(request.getRequest()));
            }
        });
    }

    public interface ServiceCallBack {
        void onSuccess(String message, int request);

        void onFailure(String message, int request);
    }
}

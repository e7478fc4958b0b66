package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.RemoveCrushRequest;
import com.sydevo.api.model.response.RemoveCrushResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Removes a crush (remove_crush).
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class RemoveCrushService {

    private RemoveCrushCallBack callBack;

    public RemoveCrushService(RemoveCrushCallBack callBack) {
        this.callBack = callBack;
    }

    public void removeSydeVo(RemoveCrushRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .removeCrush("YOUR_API_KEY", request).enqueue(new Callback<RemoveCrushResponse>() {
            @Override
            public void onResponse(Call<RemoveCrushResponse> call, Response<RemoveCrushResponse> response) {
                RemoveCrushResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onSuccess(body.getMsg());
                else
                    callBack.onFailure(body != null ? body.getMsg() : response.message());
            }

            @Override
            public void onFailure(Call<RemoveCrushResponse> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
    }

    public interface RemoveCrushCallBack {
        void onSuccess(String message);

        void onFailure(String message);
    }
}

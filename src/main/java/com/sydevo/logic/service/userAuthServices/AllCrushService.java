package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.response.SydeVoListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists crushes (crush_list): api_type "all" every crush, "my" the user's own.
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class AllCrushService {

    private ServiceCallBack callBack;

    public AllCrushService(ServiceCallBack callBack) {
        this.callBack = callBack;
    }

    public void getAllListOfCrush(SydeVoRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .crushList("YOUR_API_KEY", request).enqueue(new Callback<SydeVoListResponse>() {
            @Override
            public void onResponse(Call<SydeVoListResponse> call, Response<SydeVoListResponse> response) {
                SydeVoListResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onSuccess(body.getData() != null ? new ArrayList<>(body.getData()) : new ArrayList<SydeVoListResponse.DataBean>());
                else
                    callBack.onFailure(body != null ? body.getMsg() : response.message());
            }

            @Override
            public void onFailure(Call<SydeVoListResponse> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
    }

    public interface ServiceCallBack {
        void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList);

        void onFailure(String failureMessage);
    }
}

package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.FilterRequest;
import com.sydevo.api.model.response.SydeVoListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Filters crushes by type and date range (crush_filter). No match comes back as a failure.
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class FilterCrushService {

    private FilterCallBack callBack;

    public FilterCrushService(FilterCallBack callBack) {
        this.callBack = callBack;
    }

    public void getAllListOfCrush(FilterRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .filterCrush("YOUR_API_KEY", request).enqueue(new Callback<SydeVoListResponse>() {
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

    public interface FilterCallBack {
        void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList);

        void onFailure(String failureMessage);
    }
}

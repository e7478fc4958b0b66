package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.FilterRequest;
import com.sydevo.api.model.response.SydeVoListResponse;

import java.util.ArrayList;

/**
 * Filters crushes by type and date range (crush_filter). No match comes back as a failure.
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class FilterCrushService {

    private FilterCallBack callBack;

    public FilterCrushService(FilterCallBack callBack) {
        this.callBack = callBack;
    }

    public void getAllListOfCrush(FilterRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .filterCrush("YOUR_API_KEY", request).enqueue(new ServerCallback<SydeVoListResponse>() {
            @Override
            void onStatusOk(SydeVoListResponse body) {
                callBack.onSuccess(list(body.getData()));
            }

            @Override
            void onFailed(String message) {
                callBack.onFailure(message);
            }
        });
    }

    public interface FilterCallBack {
        void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList);

        void onFailure(String failureMessage);
    }
}

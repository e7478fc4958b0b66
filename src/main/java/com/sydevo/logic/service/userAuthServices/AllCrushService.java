package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.response.SydeVoListResponse;

import java.util.ArrayList;

/**
 * Lists crushes (crush_list): api_type "all" every crush, "my" the user's own.
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class AllCrushService {

    private ServiceCallBack callBack;

    public AllCrushService(ServiceCallBack callBack) {
        this.callBack = callBack;
    }

    public void getAllListOfCrush(SydeVoRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .crushList("YOUR_API_KEY", request).enqueue(new ServerCallback<SydeVoListResponse>() {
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

    public interface ServiceCallBack {
        void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList);

        void onFailure(String failureMessage);
    }
}

package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.SearchCrushRequest;
import com.sydevo.api.model.response.SydeVoListResponse;

import java.util.ArrayList;

/**
 * Searches crushes by text (crush_search). No match comes back as a failure with the server's message.
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class SearchCrushService {

    private SearchCallBack callBack;

    public SearchCrushService(SearchCallBack callBack) {
        this.callBack = callBack;
    }

    public void getAllListOfCrush(SearchCrushRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .searchCrush("YOUR_API_KEY", request).enqueue(new ServerCallback<SydeVoListResponse>() {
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

    public interface SearchCallBack {
        void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList);

        void onFailure(String failureMessage);
    }
}

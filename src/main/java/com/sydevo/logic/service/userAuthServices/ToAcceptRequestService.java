package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.BaseResponse;
import com.sydevo.api.model.request.AcceptRequest;

/**
 * Answers a contact request (crush_accept_request): request "1" accepts, "0" declines.
 * Both callbacks get that answer back as an int.
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class ToAcceptRequestService {

    private ServiceCallBack callBack;

    public ToAcceptRequestService(ServiceCallBack callBack) {
        this.callBack = callBack;
    }

    public void sendMessage(AcceptRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .acceptRequest("YOUR_API_KEY", request).enqueue(new ServerCallback<BaseResponse>() {
            @Override
            void onStatusOk(BaseResponse body) {
                callBack.onSuccess(body.getMsg(), Integer.parseInt(request.getRequest()));
            }

            @Override
            void onFailed(String message) {
                callBack.onFailure(message, Integer.parseInt(request.getRequest()));
            }
        });
    }

    public interface ServiceCallBack {
        void onSuccess(String message, int request);

        void onFailure(String message, int request);
    }
}

package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.BaseResponse;
import com.sydevo.api.model.request.SendMessageRequest;

/**
 * Sends a contact request to a crush's owner (crush_request).
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class SendContactMessage {

    private ServiceCallBack callBack;

    public SendContactMessage(ServiceCallBack callBack) {
        this.callBack = callBack;
    }

    public void sendMessage(SendMessageRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .sendContactRequest("YOUR_API_KEY", request).enqueue(new ServerCallback<BaseResponse>() {
            @Override
            void onStatusOk(BaseResponse body) {
                callBack.onSuccess(body.getMsg());
            }

            @Override
            void onFailed(String message) {
                callBack.onFailure(message);
            }
        });
    }

    public interface ServiceCallBack {
        void onSuccess(String message);

        void onFailure(String message);
    }
}

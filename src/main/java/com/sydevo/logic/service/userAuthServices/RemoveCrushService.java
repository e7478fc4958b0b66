/*
 * removeSydeVo queues a RemoveCrushRequest. On status 1 it passes only the server's message to
 * onSuccess; otherwise onFailure gets the server's message or the error text.
 */
package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.RemoveCrushRequest;
import com.sydevo.api.model.response.RemoveCrushResponse;

/**
 * Removes a crush (remove_crush).
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class RemoveCrushService {

    private RemoveCrushCallBack callBack;

    public RemoveCrushService(RemoveCrushCallBack callBack) {
        this.callBack = callBack;
    }

    public void removeSydeVo(RemoveCrushRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .removeCrush("YOUR_API_KEY", request).enqueue(new ServerCallback<RemoveCrushResponse>() {
            @Override
            void onStatusOk(RemoveCrushResponse body) {
                // No data about the removed crush is passed on, so a caller that needs it must
                // keep its own request.
                callBack.onSuccess(body.getMsg());
            }

            @Override
            void onFailed(String message) {
                callBack.onFailure(message);
            }
        });
    }

    /**
     * One of these runs once for each removeSydeVo call; the listener must be set before the reply
     * comes.
     */
    public interface RemoveCrushCallBack {
        void onSuccess(String message);

        void onFailure(String message);
    }
}

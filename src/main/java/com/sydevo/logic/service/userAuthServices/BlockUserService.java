/*
 * blockUser queues a BlockToUserReq and hands the outcome to the listener given at construction.
 * onCrushEditSuccess gets the whole response and onCrushEditFailured the message.
 */
package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.BlockToUserReq;
import com.sydevo.api.model.response.BlockToUserResponse;

/**
 * Blocks a chat contact (user_block).
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class BlockUserService {

    private BlockUserCallBack callBack;

    public BlockUserService(BlockUserCallBack callBack) {
        this.callBack = callBack;
    }

    public void blockUser(BlockToUserReq request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .blockUser("YOUR_API_KEY", request).enqueue(new ServerCallback<BlockToUserResponse>() {
            @Override
            void onStatusOk(BlockToUserResponse body) {
                // Passes the whole body rather than only its message, so the listener reads any
                // status or data itself.
                callBack.onCrushEditSuccess(body);
            }

            @Override
            void onFailed(String message) {
                callBack.onCrushEditFailured(message);
            }
        });
    }

    /**
     * Exactly one of these two methods runs for each blockUser call, on the main thread.
     */
    public interface BlockUserCallBack {
        void onCrushEditSuccess(BlockToUserResponse blockToUserResponse);

        void onCrushEditFailured(String message);
    }
}

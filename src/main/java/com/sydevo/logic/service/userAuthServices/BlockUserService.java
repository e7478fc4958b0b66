package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.BlockToUserReq;
import com.sydevo.api.model.response.BlockToUserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Blocks a chat contact (user_block).
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class BlockUserService {

    private BlockUserCallBack callBack;

    public BlockUserService(BlockUserCallBack callBack) {
        this.callBack = callBack;
    }

    public void blockUser(BlockToUserReq request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .blockUser("YOUR_API_KEY", request).enqueue(new Callback<BlockToUserResponse>() {
            @Override
            public void onResponse(Call<BlockToUserResponse> call, Response<BlockToUserResponse> response) {
                BlockToUserResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onCrushEditSuccess(body);
                else
                    callBack.onCrushEditFailured(body != null ? body.getMsg() : response.message());
            }

            @Override
            public void onFailure(Call<BlockToUserResponse> call, Throwable t) {
                callBack.onCrushEditFailured(t.getMessage());
            }
        });
    }

    public interface BlockUserCallBack {
        void onCrushEditSuccess(BlockToUserResponse blockToUserResponse);

        void onCrushEditFailured(String message);
    }
}

package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.BaseResponse;
import com.sydevo.api.model.request.EditCrushRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the owner's changes to a crush (edit_crush).
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class EditCrushService {

    private EditCrushCallBack callBack;

    public EditCrushService(EditCrushCallBack callBack) {
        this.callBack = callBack;
    }

    public void editSydeVo(EditCrushRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .editCrush("YOUR_API_KEY", request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onCrushEditSuccess(body.getMsg());
                else
                    callBack.onCrushEditFailured(body != null ? body.getMsg() : response.message());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBack.onCrushEditFailured(t.getMessage());
            }
        });
    }

    public interface EditCrushCallBack {
        void onCrushEditSuccess(String message);

        void onCrushEditFailured(String message);
    }
}

package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.BaseResponse;
import com.sydevo.api.model.request.EditCrushRequest;

/**
 * Saves the owner's changes to a crush (edit_crush).
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class EditCrushService {

    private EditCrushCallBack callBack;

    public EditCrushService(EditCrushCallBack callBack) {
        this.callBack = callBack;
    }

    public void editSydeVo(EditCrushRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .editCrush("YOUR_API_KEY", request).enqueue(new ServerCallback<BaseResponse>() {
            @Override
            void onStatusOk(BaseResponse body) {
                callBack.onCrushEditSuccess(body.getMsg());
            }

            @Override
            void onFailed(String message) {
                callBack.onCrushEditFailured(message);
            }
        });
    }

    public interface EditCrushCallBack {
        void onCrushEditSuccess(String message);

        void onCrushEditFailured(String message);
    }
}

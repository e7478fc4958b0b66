package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.AddMovingCrushRequest;
import com.sydevo.api.model.response.MovingCrushResponse;
import com.sydevo.logic.entities.AddCrush;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a moving crush (create_crush). onSuccess gets the saved crush built from the request.
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class AddMovingCrushService {

    private AddCrushCallBack callBack;

    public AddMovingCrushService(AddCrushCallBack callBack) {
        this.callBack = callBack;
    }

    public void addCrush(AddMovingCrushRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .addMovingCrush("YOUR_API_KEY", request).enqueue(new Callback<MovingCrushResponse>() {
            @Override
            public void onResponse(Call<MovingCrushResponse> call, Response<MovingCrushResponse> response) {
                MovingCrushResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onSuccess(toAddCrush(request));
                else
                    callBack.onFailure(body != null ? body.getMsg() : response.message());
            }

            @Override
            public void onFailure(Call<MovingCrushResponse> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
    }

    private static AddCrush toAddCrush(AddMovingCrushRequest request) {
        AddCrush addCrush = new AddCrush();
        addCrush.setSydeVoTitle(request.getCrushTitle());
        addCrush.setCrushDate(request.getCrushDate());
        addCrush.setStartingAddress(request.getStartPointAddress());
        addCrush.setEndAddress(request.getEndPointAddress());
        addCrush.setDescription(request.getCrushDescription());
        addCrush.setStartLatitude(request.getLatitude());
        addCrush.setStartlongitude(request.getLongitude());
        addCrush.setEndLatitude(request.getEndPointLatitude());
        addCrush.setEndLongitude(request.getEndPointLongitude());
        addCrush.setUserId(request.getUserId());
        addCrush.setCrushType(request.getCrushType());
        addCrush.setMethodName(request.getMethodName());
        return addCrush;
    }

    public interface AddCrushCallBack {
        void onSuccess(AddCrush addCrush);

        void onFailure(String errorMessage);
    }
}

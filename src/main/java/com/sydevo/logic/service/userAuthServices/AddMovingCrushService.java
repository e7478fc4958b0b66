/*
 * Same flow as AddCrushService, but it sends an AddMovingCrushRequest through addMovingCrush. The
 * listener's interface is nested here, so it is a different type from the one in AddCrushService.
 */
package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.AddMovingCrushRequest;
import com.sydevo.api.model.response.MovingCrushResponse;
import com.sydevo.logic.entities.AddCrush;

/**
 * Creates a moving crush (create_crush). onSuccess gets the saved crush built from the request.
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class AddMovingCrushService {

    /**
     * Must be non-null before the reply arrives; it is called without a check.
     */
    private AddCrushCallBack callBack;

    public AddMovingCrushService(AddCrushCallBack callBack) {
        this.callBack = callBack;
    }

    public void addCrush(AddMovingCrushRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .addMovingCrush("YOUR_API_KEY", request).enqueue(new ServerCallback<MovingCrushResponse>() {
            @Override
            void onStatusOk(MovingCrushResponse body) {
                // The MovingCrushResponse body is ignored; the result is rebuilt from the request.
                callBack.onSuccess(toAddCrush(request));
            }

            @Override
            void onFailed(String message) {
                callBack.onFailure(message);
            }
        });
    }

    /**
     * Maps a moving request onto the start and end fields. The request's latitude and longitude
     * become the start point, so a request latitude of 12.5 gives startLatitude 12.5 while
     * latitude stays 0.0. The single address, latitude and longitude fields stay null or 0.0.
     */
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

    /**
     * Has the same methods as AddCrushService.AddCrushCallBack but is a separate type, so a
     * listener used for both services must implement both interfaces.
     */
    public interface AddCrushCallBack {
        void onSuccess(AddCrush addCrush);

        void onFailure(String errorMessage);
    }
}

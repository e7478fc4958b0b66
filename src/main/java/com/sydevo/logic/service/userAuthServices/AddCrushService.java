/*
 * addCrush builds a service through WebApi, queues the request, and routes the reply through
 * ServerCallback to the listener given at construction. The reply body is not read; the entity
 * passed on success is rebuilt by toAddCrush from the request that was sent.
 */
package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.AddSydeVoRequest;
import com.sydevo.api.model.response.AddCrushResponse;
import com.sydevo.logic.entities.AddCrush;

/**
 * Creates a static crush (create_crush). onSuccess gets the saved crush built from the request.
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class AddCrushService {

    /**
     * Never null-checked, so it must be non-null before a reply arrives.
     */
    private AddCrushCallBack callBack;

    public AddCrushService(AddCrushCallBack callBack) {
        this.callBack = callBack;
    }

    public void addCrush(AddSydeVoRequest request) {
        // A new service instance is created for each call.
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .addCrush("YOUR_API_KEY", request).enqueue(new ServerCallback<AddCrushResponse>() {
            @Override
            void onStatusOk(AddCrushResponse body) {
                // Uses the captured method parameter, so the listener sees what was sent and
                // nothing from the response.
                callBack.onSuccess(toAddCrush(request));
            }

            @Override
            void onFailed(String message) {
                callBack.onFailure(message);
            }
        });
    }

    /**
     * Maps a static request: starting_address goes into address, not startingAddress, and lat and
     * lang go into latitude and longitude. The start and end coordinates, both address pair fields
     * and date stay unset.
     */
    private static AddCrush toAddCrush(AddSydeVoRequest request) {
        AddCrush addCrush = new AddCrush();
        addCrush.setSydeVoTitle(request.getCrush_title());
        addCrush.setCrushDate(request.getCrush_date());
        addCrush.setAddress(request.getStarting_address());
        addCrush.setDescription(request.getCrush_description());
        addCrush.setLatitude(request.getLat());
        addCrush.setLongitude(request.getLang());
        addCrush.setUserId(request.getUser_id());
        addCrush.setCrushType(request.getCrush_type());
        addCrush.setMethodName(request.getMethodname());
        return addCrush;
    }

    public interface AddCrushCallBack {
        void onSuccess(AddCrush addCrush);

        void onFailure(String errorMessage);
    }
}

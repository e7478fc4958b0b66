package com.sydevo.api.model.response;

import com.sydevo.api.model.BaseResponse;

/**
 * Reply to set_notification. Only the inherited status fields are sent.
 */
public class PushNotifcationResponse extends BaseResponse {
}

package com.sydevo.api.model.response;

import com.sydevo.api.model.BaseResponse;

/**
 * Reply to user_block. Only the inherited status fields are sent.
 */
public class BlockToUserResponse extends BaseResponse {
}

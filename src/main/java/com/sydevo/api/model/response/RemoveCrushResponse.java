/*
 * Adds no members to BaseResponse, which gives removal calls a distinct response type.
 */
package com.sydevo.api.model.response;

import com.sydevo.api.model.BaseResponse;

public class RemoveCrushResponse extends BaseResponse{
}

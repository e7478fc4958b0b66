/*
 * Adds no members to BaseResponse, so a sign-up reply carries only what BaseResponse holds.
 */
package com.sydevo.api.model.response;

import com.sydevo.api.model.BaseResponse;

public class SignUpResponse extends BaseResponse {

}

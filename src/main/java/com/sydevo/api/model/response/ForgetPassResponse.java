/*
 * Response model whose data list starts empty. Its element type ForgetPasswordData declares no
 * fields, so an element carries nothing beyond its presence in the list.
 */
package com.sydevo.api.model.response;

import com.sydevo.api.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ForgetPassResponse extends BaseResponse {
    private List<ForgetPasswordData> data = new ArrayList<>();

    public List<ForgetPasswordData> getData() {
        return data;
    }

    public void setData(List<ForgetPasswordData> data) {
        this.data = data;
    }

    class ForgetPasswordData {

    }
}

package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The services' reply rule, in one place: Retrofit calls back once on the main thread; status 1
 * reaches onStatusOk, and status 0, an HTTP error or a failed call reaches onFailed with the
 * server's message or the error's.
 */
abstract class ServerCallback<T extends BaseResponse> implements Callback<T> {

    abstract void onStatusOk(T body);

    abstract void onFailed(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null && body.getStatus() == 1)
            onStatusOk(body);
        else
            onFailed(body != null ? body.getMsg() : response.message());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(t.getMessage());
    }

    /** The list callbacks take a non-null ArrayList. */
    static <E> ArrayList<E> list(List<E> data) {
        return data != null ? new ArrayList<>(data) : new ArrayList<E>();
    }
}

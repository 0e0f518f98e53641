package com.meltara.speech.voicereadsdk.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A retrofit callback split into onSuccess (a parsed body) and onError. */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onError(ApiError error);

    public abstract void onSuccess(T body);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(new ApiError(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(new ApiError(-1, String.valueOf(t.getMessage())));
    }
}

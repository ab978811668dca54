/*
 * Retrofit callback base that sends a 2xx response with a non-null body to onSuccess and routes
 * everything else, including transport errors, to onFailure. By default onFailure shows a
 * network-error toast. Subclasses implement onSuccess and may override onFailure.
 */
package com.cytatec.game.api;

import com.cytatec.game.login.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 应答体交给 onSuccess；网络错误、非 2xx 应答或空应答交给 onFailure（默认提示用户）
 */
public abstract class ResultCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A 2xx reply with no body, such as 204, counts as a failure, so onSuccess never receives
        // null.
        if (response.isSuccessful() && body != null) {
            onSuccess(body);
        } else {
            // Wrapping the response in HttpException lets one onFailure path handle both HTTP
            // errors and thrown network errors.
            onFailure(call, new HttpException(response));
        }
    }

    public abstract void onSuccess(T result);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ToastUtil.show("网络异常，请稍后重试");
    }
}

package com.garrilix.common.network;

import com.zzxy.httplibrary.RetrofitManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import unnamed.HttpRequestManager;

/**
 * Backend calls whose answers arrive typed: the callback's type argument names the answer's type.
 */
public class ApiClient extends HttpRequestManager {

    /** The answer as T with its status and message, or the failure (networkError false for a server-reported one). */
    public interface RequestCallback<T> extends HttpRequestManager.ResultCallback<T> {
    }

    public void reportAction(String randomCode, String eventId, RequestCallback callback) {
        Map<String, String> params = RequestParams.with("random_code", randomCode, "event_id", eventId);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).reportAction(RequestParams.buildHeaders(false, false), params), typed(callback));
    }

    /** The answer page's counters (red packs left, withdraw limit, lives). */
    public void getAnswerPage(String token, RequestCallback callback) {
        Map<String, String> params = RequestParams.with("token", token);
        enqueueRequest(RetrofitManager.getInstance().create(unnamed.AppApi.class).getAnswerPage(RequestParams.buildHeaders(true, false), params), typed(callback));
    }

    /** Converts each answer to the type that the callback's class gives RequestCallback. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ResultCallback typed(RequestCallback callback) {
        Type type = Object.class;
        for (Class<?> c = callback.getClass(); c != null && type == Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == RequestCallback.class) {
                    type = ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        final Type answerType = type;
        return new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int status, String msg) {
                callback.onSuccess(unnamed.ApiResults.convert(result, answerType), status, msg);
            }

            @Override
            public void onFailed(boolean isCodeError, int code, String msg) {
                callback.onFailed(isCodeError, code, msg);
            }
        };
    }
}

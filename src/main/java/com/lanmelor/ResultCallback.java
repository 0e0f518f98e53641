package com.lanmelor;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Delivers a result either as parsed JSON or as plain text; the argument may be null. Novel tasks
 * use the typed form: onResult with the parsed result, onFinished when the request gave none.
 * Callers name these two calls differently (onSuccess/onNext/onLoadSuccess for a result;
 * onFinish/onFailure/onEmpty/onComplete/onCancel/onError/onLoadError for none); each name passes
 * on to the next, so an implementation overrides whichever name it uses.
 */
public interface ResultCallback<T> {
    /** A novel task is about to send its request. */
    default void onStart() {
    }

    default void onJsonResult(@Nullable JSONObject json) {
    }

    default void onTextResult(@Nullable String text) {
    }

    default void onResult(T result) {
        onSuccess(result);
    }

    default void onSuccess(T result) {
        onNext(result);
    }

    default void onNext(T result) {
        onLoadSuccess(result);
    }

    default void onLoadSuccess(T result) {
    }

    default void onFinished() {
        onFinish();
    }

    default void onFinish() {
        onFailure();
    }

    default void onFailure() {
        onEmpty();
    }

    default void onEmpty() {
        onComplete();
    }

    default void onComplete() {
        onCancel();
    }

    default void onCancel() {
        onError();
    }

    default void onError() {
        onLoadError();
    }

    default void onLoadError() {
    }
}

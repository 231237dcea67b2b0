package com.m3839.sdk.common.interfaces;

/**
 * Receives the outcome of a request: exactly one of the two methods is called.
 */
public interface OnRequestListener<T> {

    void loadSuccess(T result);

    void loadFailure(int code, String msg);
}

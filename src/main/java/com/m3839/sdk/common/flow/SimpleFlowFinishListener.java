/*
 * A finish listener that ignores every call, for callers needing none.
 */
package com.m3839.sdk.common.flow;

public class SimpleFlowFinishListener<T> implements IFlowFinishListener<T> {

    @Override
    public void onFlowFinish(T result, int code, String msg) {
    }
}

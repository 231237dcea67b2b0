/*
 * Stores the check's outcome on the flow before finishing it, so the result is in place when
 * notifyFinish runs.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.common.flow.SimpleFlowFinishListener;

/**
 * The start check's answer finishes the start flow.
 */
public class StartCheckListener extends SimpleFlowFinishListener<Boolean> {

    public final CheckFlow flow;

    public StartCheckListener(CheckFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onFlowFinish(Boolean passed, int code, String msg) {
        // Boolean.TRUE.equals treats a null answer as false instead of failing on unboxing.
        flow.result = new CheckFlowResult(Boolean.TRUE.equals(passed));
        flow.notifyFinish(code, msg);
    }
}

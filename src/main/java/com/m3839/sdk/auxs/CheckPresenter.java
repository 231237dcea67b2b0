/*
 * Holds the start flow and a CheckUrls model; CheckRequestListener reads its flow.
 */
package com.m3839.sdk.auxs;

public class CheckPresenter implements ICheckPresenter {

    public final ForceSdkFlow flow;

    public final ICheckModel model = new CheckUrls();

    public CheckPresenter(ForceSdkFlow flow) {
        this.flow = flow;
    }
}

/*
 * ConfigPresenter holds this as its view; ConfigRequestListener expects a CheckFlow.
 */
package com.m3839.sdk.auxs;

public interface IConfigView {

    boolean isFinishing();

    void showNetworkBadDialog();
}

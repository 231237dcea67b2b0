/*
 * Holds the config view and a ConfigUrls model; ConfigRequestListener casts the view to CheckFlow.
 */
package com.m3839.sdk.auxs;

public class ConfigPresenter implements IConfigPresenter {

    public final IConfigView view;

    public final IConfigModel model = new ConfigUrls();

    public ConfigPresenter(IConfigView view) {
        this.view = view;
    }
}

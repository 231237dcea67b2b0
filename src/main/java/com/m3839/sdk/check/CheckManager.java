package com.m3839.sdk.check;

import android.app.Activity;

import com.m3839.sdk.auxs.ForceSdkFlow;
import com.m3839.sdk.common.flow.SimpleFlowFinishListener;

/**
 * The start check: whether this player may start the game.
 */
public class CheckManager {

    public static final CheckManager instance = new CheckManager();

    public static CheckManager getInstance() {
        return instance;
    }

    /**
     * Runs the start check; its answer goes to the listener.
     */
    public void startCheck(Activity activity, SimpleFlowFinishListener<Boolean> listener) {
        new ForceSdkFlow(listener).start();
    }
}

package com.m3839.sdk.auxs;

/**
 * How the start flow ended: whether the start check let the player start the game.
 */
public class CheckFlowResult {

    public final boolean passed;

    public CheckFlowResult(boolean passed) {
        this.passed = passed;
    }
}

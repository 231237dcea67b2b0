package com.m3839.sdk.auxs;

/**
 * The page that the server turns the game to.
 */
public class PageTurnResult {

    public final int pageIndex;

    public PageTurnResult(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}

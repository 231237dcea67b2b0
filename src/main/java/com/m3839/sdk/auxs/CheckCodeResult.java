package com.m3839.sdk.auxs;

/**
 * An accepted code: the gift bag it gives.
 */
public class CheckCodeResult {

    public final String giftbagName;

    public final int type;

    public final int code;

    public final String msg;

    public CheckCodeResult(String giftbagName, int type, int code, String msg) {
        this.giftbagName = giftbagName;
        this.type = type;
        this.code = code;
        this.msg = msg;
    }
}

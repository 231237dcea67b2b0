package com.m3839.sdk.common.env;

import android.util.Pair;

/**
 * The online test environment: its archive requests carry the header that names it.
 */
public class ApiConfigOnlineTest extends ApiConfig {

    public ApiConfigOnlineTest(String sdk3839Host, String archiveHost, Pair<String, String> envHeader) {
        super(sdk3839Host, archiveHost, envHeader);
    }
}

package com.m3839.sdk.auxs;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers of the start flows' requests.
 */
public class RequestOptions {

    public static Map<String, String> create() {
        return new HashMap<>();
    }
}

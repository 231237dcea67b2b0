package com.m3839.sdk.common.env;

import android.util.Pair;

/**
 * The hosts that the SDK sends its requests to. The game gives them at init.
 */
public class ApiConfig {

    public final ApiHost sdk3839Host;

    public final ApiHost archiveHost;

    /**
     * @param sdk3839Host the SDK host, ending with "/"
     * @param archiveHost the archive host, without a trailing "/"
     */
    public ApiConfig(String sdk3839Host, String archiveHost) {
        this(sdk3839Host, archiveHost, null);
    }

    protected ApiConfig(String sdk3839Host, String archiveHost, Pair<String, String> envHeader) {
        this.sdk3839Host = new ApiHost(sdk3839Host, envHeader);
        this.archiveHost = new ApiHost(archiveHost, envHeader);
    }

    public ApiHost apiSDK3839Host() {
        return sdk3839Host;
    }

    public ApiHost apiSDKArchiveHost() {
        return archiveHost;
    }

    public static class ApiHost {

        public final String currentHost;

        /**
         * The header that names the environment, or null outside a test environment.
         */
        public final Pair<String, String> envHeader;

        public ApiHost(String currentHost, Pair<String, String> envHeader) {
            this.currentHost = currentHost;
            this.envHeader = envHeader;
        }
    }
}

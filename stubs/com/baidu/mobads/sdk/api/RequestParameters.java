/*
 * Stand-in for the Baidu ad SDK's RequestParameters (the SDK is not served by any registry here).
 */
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}

// Stand-in for the Audience Network SDK (not served here; ad services are not rebuilt).
package com.facebook.ads;

/**
 * Unlike the SDK's AdError, there is no getErrorCode or getErrorMessage here.
 */
public class AdError {
    public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads load error (the API artifact that has it is not served): the
 * code, message and domain of a failed ad request.
 */
public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}

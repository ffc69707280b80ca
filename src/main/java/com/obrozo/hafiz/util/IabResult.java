package com.obrozo.hafiz.util;

/**
 * The outcome of a billing operation: the billing service's response code (or one of BHelper's
 * own negative codes) and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // The code is appended to the message, so a message "x" with code 6 reads "x (response:
        // 6)".
        this.message = message + " (response: " + response + ")";
    }

    public boolean isSuccess() {
        // Only the OK code is success; every other code, BHelper's negative ones included, counts
        // as failure.
        return response == BHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}

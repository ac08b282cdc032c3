package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform consent SDK, which is not served here: a consent error, with its code and message.
 */
public class FormError {

    private final int code;
    private final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

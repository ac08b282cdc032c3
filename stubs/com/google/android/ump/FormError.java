package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform consent SDK, which is not served here: a consent error; a() is its code and b() its message.
 */
public class FormError {

    private final int code;
    private final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}

package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform consent SDK, which is not served here: the parameters of a consent update request.
 */
public class ConsentRequestParameters {

    public static class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

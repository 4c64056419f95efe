package com.janrain.android.capture;

import java.util.Map;

/**
 * Stand-in for the sign-in SDK's error: an overall message and the message of each form field.
 */
public class CaptureApiError {
    private final String message;
    private final Map<String, String> fieldsError;

    CaptureApiError(String message, Map<String, String> fieldsError) {
        this.message = message;
        this.fieldsError = fieldsError;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getFieldsError() {
        return fieldsError;
    }
}

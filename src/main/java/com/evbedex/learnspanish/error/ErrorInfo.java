/*
 * The constructor stores both values unchecked; status is package-private and has no getter.
 */
package com.evbedex.learnspanish.error;

/**
 * Status and message of an AppException.
 */
public class ErrorInfo {
    int status;
    String message;

    public ErrorInfo(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Checked exception that carries an ErrorInfo with a status and message; every constructor ends in
 * the last one, which passes that message and an optional cause to Exception.
 */
package com.evbedex.learnspanish.error;

public class AppException extends Exception {
    ErrorInfo error;
    public AppException(int status, String message)
    {
        this(new ErrorInfo(status, message));
    }

    public AppException(int status, String message, Exception ex)
    {
        this(new ErrorInfo(status, message), ex);
    }

    public AppException(ErrorInfo error)
    {
        this(error, null);
    }

    public AppException(ErrorInfo error, Exception ex)
    {
        super(error.getMessage(), ex);
        this.error = error;
    }

    public ErrorInfo getError()
    {
        return this.error;
    }
}

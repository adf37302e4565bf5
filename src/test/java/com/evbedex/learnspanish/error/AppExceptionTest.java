/*
 * Checks that AppException takes its message from the ErrorInfo built from its status and text.
 * The two-argument constructor leaves no cause, and the three-argument one keeps the exact
 * throwable passed to it.
 */
package com.evbedex.learnspanish.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AppExceptionTest {
    @Test
    public void messageIsTheErrorInfosAndCauseIsKept() {
        AppException plain = new AppException(404, "not found");
        assertEquals("not found", plain.getMessage());
        assertEquals("not found", plain.getError().getMessage());
        assertNull(plain.getCause());

        IllegalStateException cause = new IllegalStateException("closed");
        AppException wrapped = new AppException(500, "failed", cause);
        assertEquals("failed", wrapped.getMessage());
        assertSame(cause, wrapped.getCause());
    }
}

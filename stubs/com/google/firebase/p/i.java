package com.google.firebase.p;

/**
 * Stand-in for Firebase's user agent publisher: a() gives the user agent.
 */
public interface i {
    String a();
}

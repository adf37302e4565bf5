package com.google.firebase.n;

/**
 * Stand-in for Firebase's provider (Firebase is not served): get() gives the value.
 */
public interface b_2<T> {
    T get();
}

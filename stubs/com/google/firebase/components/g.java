package com.google.firebase.components;

/**
 * Stand-in for Firebase's component factory: builds the component's value from a container.
 */
public interface g<T> {
    T a(e container);
}

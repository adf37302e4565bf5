package com.google.firebase.m;

/**
 * Stand-in for Firebase's heartbeat consumer: marks an SDK that sends heartbeats.
 */
public interface e {
}

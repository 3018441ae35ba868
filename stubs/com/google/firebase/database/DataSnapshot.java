package com.google.firebase.database;

/**
 * Stand-in for the data read at a Realtime Database location.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}

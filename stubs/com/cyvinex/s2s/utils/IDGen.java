package com.cyvinex.s2s.utils;

import java.util.UUID;

/**
 * Stand-in for the measurement SDK's id generator, which no registry serves: a new random id on
 * each call.
 */
public final class IDGen {
    private IDGen() {
    }

    public static String generateID() {
        return UUID.randomUUID().toString();
    }
}

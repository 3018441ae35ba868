/*
 * Holds a single DataStore, built at class load from five F_2.Y() results and the integer 2.
 */
package app.config;

import app.db.DataStore;

import kotlin.collections.F_2;

/**
 * Shared default {@link DataStore}.
 */
public abstract class DefaultConfig {

    public static final DataStore defaults = new DataStore(
        F_2.Y(),
        F_2.Y(),
        F_2.Y(),
        F_2.Y(),
        F_2.Y(),
        2
    );
}

package com.brightcove.player.edge;

/**
 * Stand-in for the Brightcove catalog's error.
 */
public class CatalogError {
    private final String message;

    public CatalogError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Lists three JSON key names that a reader matches by position.
 */
package app.shape.parser;

import app.storage2.ReaderOptions;

public abstract class ShapeGroupKeys {
    public static final ReaderOptions NAMES = ReaderOptions.of("nm", "hd", "it");
}

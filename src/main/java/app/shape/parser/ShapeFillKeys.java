/*
 * Lists six JSON key names that a reader matches by position.
 */
package app.shape.parser;

import app.storage2.ReaderOptions;

public abstract class ShapeFillKeys {
    public static final ReaderOptions NAMES = ReaderOptions.of("nm", "c", "o", "fillEnabled", "r", "hd");
}

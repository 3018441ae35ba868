/*
 * Single decode method that takes a data object, a File and Options and returns a boolean.
 */
package app.image;

import java.io.File;

public interface ResourceDecoder
{
    public abstract boolean decode(Object obj, File file, Options options);
}

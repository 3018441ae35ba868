/*
 * Tests whether an object can be handled under the given Options, and converts it into a Resource
 * using two int arguments. Both methods may throw IOException.
 */
package app.image;

import app.adapter.Resource;

import java.io.IOException;

public interface ResourceTranscoder
{
    public abstract boolean handles(Object obj, Options options) throws IOException;
    public abstract Resource transcode(Object obj, int i, int j, Options options) throws IOException;
}

/*
 * Reads an image's type and orientation from either a ByteBuffer or an InputStream. The
 * orientation reads also take an ArrayPool, and every method may throw IOException.
 */
package app.image;

import base.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser
{
    ImageType getType(ByteBuffer obj)
        throws IOException;
    ImageType getTypeFromStream(InputStream inputstream)
        throws IOException;
    int getOrientation(ByteBuffer byteBuffer, ArrayPool arraypool)
            throws IOException;
    int getOrientationFromStream(InputStream inputstream, ArrayPool arraypool) throws IOException;
}

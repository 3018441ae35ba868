package app.imaging;

import app.animation.BufferPool;
import app.animation.ByteBufferReader;
import app.exif.ExifReader;
import app.image.ImageHeaderParser;
import base.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the image orientation from EXIF data; image types are always reported as unknown.
 */
public final class ImageOrientationParser implements ImageHeaderParser {

  @Override
  public final ImageHeaderParser$ImageType getTypeFromStream(InputStream is) {
    return ImageHeaderParser$ImageType.UNKNOWN;
  }

  @Override
  public final ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
    return ImageHeaderParser$ImageType.UNKNOWN;
  }

  @Override
  public final int getOrientationFromStream(InputStream is, ArrayPool byteArrayPool) {
    final var orientationProvider = new ExifReader(is);
    final int orientation = orientationProvider.readOrientation();
    // A reader result of 0 is reported as -1, and every other value passes through unchanged.
    return orientation == 0 ? -1 : orientation;
  }

  @Override
  public final int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
    AtomicReference buffers = BufferPool.buffers;
    // The buffer is wrapped as a stream so that both orientation methods go through the same EXIF reading.
    return getOrientationFromStream(new ByteBufferReader(byteBuffer), byteArrayPool);
  }
}

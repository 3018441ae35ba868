/*
 * Path trimming and related drawing helpers. Scratch PathMeasure, Path and float-array objects are
 * taken from the ThreadLocalHolder pools rather than allocated in each call. trimPath measures the
 * path, turns fractional start, end and offset into lengths, wraps them into the path's range and
 * replaces the path with one or two joined segments.
 */
package lottie;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

import app.random.ThreadLocalHolder;

public abstract class Utils2 {
    public static final ThreadLocalHolder measurePool = new ThreadLocalHolder(4);
    public static final ThreadLocalHolder path1Pool = new ThreadLocalHolder(5);
    public static final ThreadLocalHolder path2Pool = new ThreadLocalHolder(6);
    public static final ThreadLocalHolder floatPool = new ThreadLocalHolder(7);
    /**
     * sqrt(2)/2 is about 0.7071, so the point (HALF_SQRT2, HALF_SQRT2) lies at distance 1 from the
     * origin.
     */
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0d) / 2.0d);

    public static void trimPath(Path path, float start, float end, float offset) {
        ThreadLocalHolder measureHolder = measurePool;
        PathMeasure pathMeasure = (PathMeasure) measureHolder.get();
        ThreadLocalHolder trimmedHolder = path1Pool;
        Path trimmedPath = (Path) trimmedHolder.get();
        ThreadLocalHolder extraHolder = path2Pool;
        Path extraPath = (Path) extraHolder.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Start 1 with end 0 leaves the path untouched.
        if (start == 1.0f && end == 0.0f) {
            return;
        }
        // Paths shorter than one unit, or trims where end - start is within 0.01 of 1, are left as
        // they are.
        if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            return;
        }
        // Fractions become lengths and are ordered, so a reversed start and end trim the same
        // span; with length 100, start 0.2, end 0.6 and offset 0.5 the span is 70 to 110.
        float startLength = start * length;
        float endLength = end * length;
        float min = Math.min(startLength, endLength);
        float max = Math.max(startLength, endLength);
        float offsetLength = offset * length;
        float newStart = min + offsetLength;
        float newEnd = max + offsetLength;
        // Both ends wrap only when both pass the length; floorMod truncates them to whole units.
        if (newStart >= length && newEnd >= length) {
            newStart = MiscUtils.floorMod(newStart, length);
            newEnd = MiscUtils.floorMod(newEnd, length);
        }
        if (newStart < 0.0f) {
            newStart = MiscUtils.floorMod(newStart, length);
        }
        if (newEnd < 0.0f) {
            newEnd = MiscUtils.floorMod(newEnd, length);
        }
        // Equal ends after wrapping leave nothing, so the path is emptied.
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        // When wrapping has put start after end, start moves back one length; start 90 with end 20
        // in length 100 becomes -10 to 20.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        trimmedPath.reset();
        pathMeasure.getSegment(newStart, newEnd, trimmedPath, true);
        // Wrap the segment around the start of the path when it runs past either end
        if (newEnd > length) {
            extraPath.reset();
            // getSegment clamps to the path's range, so for 70 to 110 the main segment covers 70
            // to 100 and this adds 0 to 10.
            pathMeasure.getSegment(0.0f, newEnd % length, extraPath, true);
            trimmedPath.addPath(extraPath);
        } else if (newStart < 0.0f) {
            extraPath.reset();
            // For -10 to 20 the main segment covers 0 to 20 and this adds 90 to 100.
            pathMeasure.getSegment(newStart + length, length, extraPath, true);
            trimmedPath.addPath(extraPath);
        }
        // The result is written back into the caller's path, leaving the pooled Path free for the
        // next call.
        path.set(trimmedPath);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            // Runtime exceptions still propagate; only checked exceptions from close() are
            // swallowed.
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getMatrixScale(Matrix matrix) {
        // The origin and a point at distance 1 are mapped through the matrix, and their distance
        // afterwards gives the scale along the diagonal; a uniform scale of 2 returns 2.
        float[] points = (float[]) floatPool.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = HALF_SQRT2;
        points[3] = HALF_SQRT2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The input is recycled once it has been scaled, so callers must use only the returned
        // bitmap; when the size already matches, the same object is returned and stays usable.
        bitmap.recycle();
        return scaledBitmap;
    }
}

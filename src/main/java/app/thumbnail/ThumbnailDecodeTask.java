/*
 * Background decode step for a thumbnail. It reads the image file at the URI's path, scales it
 * without filtering to the view's current bitmapWidth by bitmapHeight, and returns it either plain
 * or with the corner overlay. A file that cannot be decoded throws, which ends the Rx chain in its
 * error consumer.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.net.Uri;

import app.article.Issue2;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.util.concurrent.Callable;

public class ThumbnailDecodeTask implements Callable<Bitmap> {
    public final int page;
    public final Uri uri;
    public final String fileName;
    public final PageThumbnailView view;
    public final Issue2 repo;

    public ThumbnailDecodeTask(PageThumbnailView view, Uri uri, Issue2 repo, String fileName, int page) {
        this.view = view;
        this.uri = uri;
        this.repo = repo;
        this.fileName = fileName;
        this.page = page;
    }

    @Override
    public Bitmap call() throws Exception {
        Bitmap decodeFile = BitmapFactoryInstrumentation.decodeFile(uri.getPath());
        if (decodeFile == null) {
            throw new Exception("Could not decode original bitmap for making thumbnail image");
        }
        // The target size is read from the view at this moment, on the io thread.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeFile, (int) view.bitmapWidth, (int) view.bitmapHeight, false);
        // Only a downloaded page whose file exists is shown without the overlay
        if (repo.getObjectFile(fileName).exists() && repo.isPageDownloaded(page)) {
            return createScaledBitmap;
        }
        // overlayFrame draws onto a new bitmap, so here the scaled bitmap serves only as its
        // source.
        return view.overlayFrame(createScaledBitmap);
    }
}

package app.article;

import android.graphics.Bitmap;

/**
 * An interactive element of an article (a widget or a photo gallery): its page, its size and its
 * first image, which the article list shows as the thumbnail.
 */
public final class ArticleWidget {
    public String opsDir;
    public String resource;
    public long width;
    public long height;
    public String firstElementResource;
    public Bitmap bitmap;
    public String uri;
    public boolean loaded;

    public String getOpsDir() {
        return opsDir;
    }

    /** The first image, relative to {@link #opsDir}. */
    public String getImageRef() {
        return firstElementResource;
    }

    public String getImageSource() {
        return firstElementResource;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}

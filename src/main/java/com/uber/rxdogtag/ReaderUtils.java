package com.uber.rxdogtag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.article.Issue2;
import app.article.PageData2;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers of the replica reader: issue URLs and ids, the landscape
 * spread positions of print issues, page thumbnails and the query of links inside pages.
 */
public final class ReaderUtils {
    private ReaderUtils() {
    }

    /** The issue URL as a Uri. */
    public static Uri issueUri(String issueUrl) {
        return Uri.parse(issueUrl);
    }

    /** The issue's object file (OPS/cciobjects.json) below the issue URL. */
    public static String objectFileUrl(Uri issueUri) {
        return issueUri.buildUpon().appendPath("OPS").appendPath("cciobjects.json").build().toString();
    }

    /** The id of an issue, and the name of its folder: the MD5 of its object file URL in hex. */
    public static String issueId(String objectFileUrl) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(objectFileUrl.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The folder of a URL, ending with "/", against which the files it lists resolve. */
    public static Uri folderUri(String url) {
        return Uri.parse(url.substring(0, url.lastIndexOf('/') + 1));
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** A query parameter of a link, or null. */
    public static String queryParameter(String link, String name) {
        return Uri.parse(link).getQueryParameter(name);
    }

    /** True for a link to an article of the issue. */
    public static boolean isArticleLink(String link) {
        return queryParameter(link, "articleId") != null;
    }

    /** True for a link that leaves the issue (web, mail or phone). */
    public static boolean isExternalLink(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "mailto".equalsIgnoreCase(scheme) || "tel".equalsIgnoreCase(scheme);
    }

    /**
     * The first page of a landscape position. A print issue shows its first page, its last page,
     * spreads and single pages alone and the other pages in pairs; a digital issue shows a spread
     * per position.
     */
    public static int firstPageOfPosition(Issue2 issue, int position) {
        return issue.countSpreadsUpTo(position);
    }

    /** The landscape position that shows a page, the inverse of {@link #firstPageOfPosition}. */
    public static int positionOfPage(Issue2 issue, int pageIndex) {
        if (issue.isDigital()) {
            return pageIndex;
        }
        int position = 0;
        while (true) {
            int next = firstPageOfPosition(issue, position + 1);
            if (next > pageIndex || next == firstPageOfPosition(issue, position)) {
                return position;
            }
            position++;
        }
    }

    /** True when a print issue shows the page alone in landscape. */
    public static boolean isShownAlone(Issue2 issue, PageData2 page) {
        return page.isSpread || page.locked || page.pageIndex == 0 || page.pageIndex == issue.pages.size() - 1;
    }

    /** The page's thumbnail scaled to the given width, or null until its file is there. */
    public static Bitmap pageThumbnail(Issue2 issue, int pageIndex, int width) {
        String name = issue.pages.get(pageIndex).thumbnailReference;
        if (name == null) {
            return null;
        }
        File file = issue.getObjectFile(name);
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null || bitmap.getWidth() == 0) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A bookmark row drawn by hand (BookmarkItemLambda): the entry's cards, at its position in the
     * listing; the fourth argument is unused.
     */
    public static void bookmarkRow(app.models.tm.FeedListingData row, int position,
            sg.com.selsadex.appbt.views.bnavigation.SectionFeedListing listener, Object unused,
            androidx.compose.runtime.Composer composer, int changed) {
        sg.com.selsadex.appbt.views.bookmarks.compose.BookmarkListKt.BookmarkRow(row, position, listener, composer, 0);
    }
}

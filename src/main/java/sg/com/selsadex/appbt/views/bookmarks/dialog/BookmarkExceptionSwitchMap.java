/*
 * Builds a lookup table, filled once when the class loads, from BookmarkExceptionType ordinals to
 * switch case numbers. LOGIN_REQUIRED maps to 1 and every other ordinal stays 0.
 */
package sg.com.selsadex.appbt.views.bookmarks.dialog;

import sg.com.selsadex.platformdata.bookmarks.BookmarkExceptionType;

/**
 * Maps {@link BookmarkExceptionType} values to switch case indices.
 */
public abstract class BookmarkExceptionSwitchMap {

    public static final int[] $SwitchMap$sg$com$sph$platformdata$bookmarks$BookmarkExceptionType;

    static {
        int[] mapping = new int[BookmarkExceptionType.values().length];
        try {
            // If LOGIN_REQUIRED is absent from the enum at run time, the NoSuchFieldError is
            // swallowed and its slot stays 0.
            mapping[BookmarkExceptionType.LOGIN_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$sg$com$sph$platformdata$bookmarks$BookmarkExceptionType = mapping;
    }
}

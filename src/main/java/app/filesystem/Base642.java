/*
 * Encodes two 64-character alphabets as UTF-8 at class load and keeps the byte array derived from
 * the first one in a static field.
 */
package app.filesystem;

import okio.ByteString;

import sg.com.selsadex.appbt.views.brightcove.portraitVideo.ShareAndCodecHelper;

public abstract class Base642 {
    public static final byte[] STANDARD_DECODE_MAP;

    static {
        ByteString shared = ByteString.c;
        STANDARD_DECODE_MAP = ShareAndCodecHelper.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
                .d();
        ShareAndCodecHelper.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}

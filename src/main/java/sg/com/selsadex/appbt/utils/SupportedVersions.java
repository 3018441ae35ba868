/*
 * Public, non-final static list of five integers, from 90 to 130 in steps of 10.
 */
package sg.com.selsadex.appbt.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SupportedVersions {

    public static List supportedVersions = CollectionsKt.listOf(new Integer[]{90, 100, 110, 120, 130});
}

/*
 * Subclass of BaseDeepLinkUtils that adds no members of its own.
 */
package sg.com.selsadex.appbt.utils;

public final class EmptyPlaceholder extends BaseDeepLinkUtils {
}

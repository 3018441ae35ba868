/*
 * Adds nothing to DeepLinkHandler; every router answers both methods.
 */
package sg.com.selsadex.appbt.utils.deeplink;

public interface DeepLinkRouter extends DeepLinkHandler {}

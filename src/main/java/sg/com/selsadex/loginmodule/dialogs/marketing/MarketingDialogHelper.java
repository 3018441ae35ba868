/*
 * Final class with no members, state or behaviour.
 */
package sg.com.selsadex.loginmodule.dialogs.marketing;

public final class MarketingDialogHelper {
}

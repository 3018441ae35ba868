/*
 * Final class with no members, unrelated to the OutbrainCard hierarchy.
 */
package sg.com.selsadex.appbt.views.details.outbrain;

public final class OutbrainSectionHeader {
}

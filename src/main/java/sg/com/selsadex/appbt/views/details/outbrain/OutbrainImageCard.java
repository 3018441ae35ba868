/*
 * Abstract OutbrainCard subtype that adds no members of its own.
 */
package sg.com.selsadex.appbt.views.details.outbrain;

public abstract class OutbrainImageCard extends OutbrainCard {
}

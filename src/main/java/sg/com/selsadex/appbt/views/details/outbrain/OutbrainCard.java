/*
 * Abstract root of the card types, extended by the image and text cards.
 */
package sg.com.selsadex.appbt.views.details.outbrain;

public abstract class OutbrainCard {
}

/*
 * Marker interface with no methods, so it imposes no contract on implementers.
 */
package sg.com.selsadex.appbt.views.details.fragments.listeners;

public interface DetailsListener {
}

/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package sg.com.selsadex.appbt.views.details.listeners;

public interface DetailsActionCallbacks {
}

/*
 * Declares an empty interface with no methods, used only as a type.
 */
package sg.com.selsadex.platform.android.panoptes;

public interface PanoptesHandle {
}

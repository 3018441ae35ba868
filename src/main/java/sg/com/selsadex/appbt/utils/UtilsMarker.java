/*
 * Marker interface with no methods.
 */
package sg.com.selsadex.appbt.utils;

public interface UtilsMarker {
}

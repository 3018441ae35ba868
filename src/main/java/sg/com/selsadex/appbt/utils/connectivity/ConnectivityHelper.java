/*
 * Declares an interface with no methods, implemented by ConnectivityHelperImpl.
 */
package sg.com.selsadex.appbt.utils.connectivity;

public interface ConnectivityHelper {
}

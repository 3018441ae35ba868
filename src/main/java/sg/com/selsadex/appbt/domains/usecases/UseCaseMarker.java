/*
 * Marker interface with no methods.
 */
package sg.com.selsadex.appbt.domains.usecases;

public interface UseCaseMarker
{
}

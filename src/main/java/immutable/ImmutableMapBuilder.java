/*
 * Map marked with MutableMapMarker whose build() produces an ImmutableMap.
 */
package immutable;

import java.util.Map;

import markers.MutableMapMarker;

public interface ImmutableMapBuilder extends Map, MutableMapMarker {
    ImmutableMap build();
}

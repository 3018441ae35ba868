/*
 * Map type that also carries MapIteratorBase and hands out an ImmutableMapBuilder through
 * builder().
 */
package immutable;

import java.util.Map;

import markers.MapIteratorBase;

public interface ImmutableMap extends Map, MapIteratorBase {
    ImmutableMapBuilder builder();
}

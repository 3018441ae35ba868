/*
 * Interface joining ImmutableSet, Collection and MapIteratorBase, declaring no members of its own.
 */
package immutable;

import java.util.Collection;

import markers.MapIteratorBase;

public interface ImmutableCollection extends ImmutableSet, Collection, MapIteratorBase {
}

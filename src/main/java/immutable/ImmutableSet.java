/*
 * Interface combining Set, Collection and MapIteratorBase without adding any members.
 */
package immutable;

import java.util.Collection;
import java.util.Set;

import markers.MapIteratorBase;

public interface ImmutableSet extends Set, Collection, MapIteratorBase {
}

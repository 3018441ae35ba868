/*
 * Holds a singleton instance and one shared CompositeScope built over Kotlin's EmptyList.
 */
package app.data;

import kotlin.collections.EmptyList;

public final class Defaults {
  public static final Defaults instance = new Defaults();

  public static final CompositeScope emptyState = new CompositeScope(EmptyList.INSTANCE);
}

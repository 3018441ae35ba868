/*
 * A NamedPropertySource whose name is empty and whose two property lookups both return null for
 * any path.
 */
package com.welredor.queryengine.queries;

import java.util.List;

import app.script.NamedPropertySource;

public final class NullPropertyAccessor implements NamedPropertySource {
  @Override
  public final String getName() {
    return "";
  }

  @Override
  public final Object getProperty(List path) {
    return null;
  }

  @Override
  public final Object getProperty_(List path) {
    return null;
  }
}

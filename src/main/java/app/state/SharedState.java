/*
 * Process-wide flag and reference held in static atomics, so any thread can read or
 * compare-and-set them without locking.
 */
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SharedState {

  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  public static final AtomicReference current = new AtomicReference<>();
}

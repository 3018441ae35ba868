/*
 * Serializable wrapper around one public int value, which starts at 0.
 */
package app.metrics;

import java.io.Serializable;

public final class Tick implements Serializable
{
    public int value;
}

/*
 * Serializable final holder of two public ints, x and y, both starting at 0.
 */
package app.metrics;

import java.io.Serializable;

public final class Scale2 implements Serializable
{
    public int x;
    public int y;
}

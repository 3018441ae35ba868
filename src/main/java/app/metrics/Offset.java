/*
 * Serializable pair of public int coordinates, x and y, both 0 by default.
 */
package app.metrics;

import java.io.Serializable;

public final class Offset implements Serializable
{
    public int x;
    public int y;
}

/*
 * Serializable, non-final base class with public int x and y, extended by Bounds and Extent.
 */
package app.metrics;

import java.io.Serializable;

public class Point2 implements Serializable
{
    public int x;
    public int y;
}

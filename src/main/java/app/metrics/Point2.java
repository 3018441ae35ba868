package app.metrics;

import app.holders.ValueHolder;

/**
 * Mutable pair of ints; Bounds and Extent inherit x and y from it.
 */
public class Point2 implements ValueHolder
{
    public int x;
    public int y;
}

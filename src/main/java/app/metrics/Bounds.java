/*
 * Point2 subclass that adds four public int edges, top, left, bottom and right, each 0 by default.
 */
package app.metrics;

public final class Bounds extends Point2
{
    public int bottom;
    public int left;
    public int right;
    public int top;
}

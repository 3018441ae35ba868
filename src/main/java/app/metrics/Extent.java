/*
 * Point2 subclass that also carries an int width and height, both 0 until assigned.
 */
package app.metrics;

public final class Extent extends Point2
{
    public int height;
    public int width;
}

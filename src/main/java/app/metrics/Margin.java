/*
 * Spacing subclass that adds one extra int to the inherited first and second values.
 */
package app.metrics;

public final class Margin extends Spacing
{
    public int extra;
}

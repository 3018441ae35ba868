package app.metrics;

import app.holders.ValueHolder;

/**
 * Mutable pair of ints extended by Margin; both start at zero.
 */
public class Spacing implements ValueHolder
{
    public int first;
    public int second;
}

package app.metrics;

import app.holders.ValueHolder;

/**
 * Mutable x/y holder with no range checks; both start at zero.
 */
public final class Offset implements ValueHolder
{
    public int x;
    public int y;
}

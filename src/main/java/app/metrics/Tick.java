package app.metrics;

import app.holders.ValueHolder;

/**
 * Mutable single int holder; value starts at zero.
 */
public final class Tick implements ValueHolder
{
    public int value;
}

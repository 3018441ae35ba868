package app.metrics;

import app.holders.ValueHolder;

/**
 * Mutable holder of three ints, each zero until set.
 */
public final class Vector3 implements ValueHolder
{
    public int x;
    public int y;
    public int z;
}

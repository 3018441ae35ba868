/*
 * Serializable, extendable holder of two public ints, first and second, which Margin builds on.
 */
package app.metrics;

import java.io.Serializable;

public class Spacing implements Serializable
{
    public int first;
    public int second;
}

/*
 * Serializable pair of public ints, start and end, each 0 until assigned.
 */
package app.metrics;

import java.io.Serializable;

public final class Padding implements Serializable
{
    public int end;
    public int start;
}

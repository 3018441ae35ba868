package app.metrics;

import app.holders.ValueHolder;

/**
 * Mutable start/end holder; no order between the two is enforced.
 */
public final class Padding implements ValueHolder
{
    public int end;
    public int start;
}

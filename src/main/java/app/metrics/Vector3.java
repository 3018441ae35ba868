/*
 * Serializable holder of three public int components, x, y and z, each 0 by default.
 */
package app.metrics;

import java.io.Serializable;

public final class Vector3 implements Serializable
{
    public int x;
    public int y;
    public int z;
}

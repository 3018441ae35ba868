package com.radaee.pdf;

/**
 * Stand-in for the Radaee PDF SDK (not served): maps PDF page points (y grows upward) to bitmap
 * pixels, x' = scaleX * x + x0 and y' = scaleY * y + y0.
 */
public class Matrix {
    final float scaleX;
    final float scaleY;
    final float x0;
    final float y0;

    public Matrix(float scaleX, float scaleY, float x0, float y0) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.x0 = x0;
        this.y0 = y0;
    }
}

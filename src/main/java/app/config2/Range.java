package app.config2;

/**
 * OverriddenConfig reads minValue as items per page and maxValue as the highlight color.
 */
public final class Range {
  public double ratio;
  public int minValue;
  public int maxValue;
}

package app.config2;

/**
 * OverriddenConfig reads minValue as items per page and maxValue as the highlight color.
 */
public final class Range {
  public double ratio;
  public int minValue;
  public int maxValue;

  // The names the span page fragment reads them by: the maximum zoom, the landscape gutter width
  // and the page background colour.
  public double getEnableFeatureC() { return ratio; }
  public int getPortalUrl() { return minValue; }
  public int getColumnCount() { return maxValue; }
}

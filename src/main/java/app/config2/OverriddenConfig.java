package app.config2;

import android.content.Context;

// AppConfig whose highlight color and items per page come from a Range
public final class OverriddenConfig extends AppConfig {
  /**
   * Must be set before either getter runs. The inherited fields still hold the resource values.
   */
  public Range overrides;

  public OverriddenConfig(Context context) {
    super(context);
  }

  @Override
  public final int getItemsPerPage() {
    return overrides.minValue;
  }

  @Override
  public final int getColorHighlight() {
    return overrides.maxValue;
  }
}

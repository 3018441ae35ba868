/*
 * Callback that reports whether a widget operation is currently active.
 */
package com.valtalia.enews.activities.pageview.digital.span;

public interface WidgetOperationListener {
    void setOperationActive(boolean active);
}

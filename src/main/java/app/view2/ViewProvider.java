/*
 * Returns the View for a given int id.
 */
package app.view2;

import android.view.View;

public interface ViewProvider {
    View getViewAt(int id);
}

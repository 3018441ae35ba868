/*
 * Final subclass of AppUtils that adds no members or behaviour.
 */
package sg.com.selsadex.appbt.views.details.fragments;

import app.util.helpers.AppUtils;

public final class DetailsBaseAdapter extends AppUtils {
}

/*
 * Declares an empty abstract base class, extended by BrightCoveDefaultComponent.
 */
package sg.com.selsadex.appbt.views.brightcove;

public abstract class BrightCoveBaseComponent {

}

/*
 * Declares an empty final subclass of BrightCoveBaseComponent with no members.
 */
package sg.com.selsadex.appbt.views.brightcove;

public final class BrightCoveDefaultComponent extends BrightCoveBaseComponent {

}

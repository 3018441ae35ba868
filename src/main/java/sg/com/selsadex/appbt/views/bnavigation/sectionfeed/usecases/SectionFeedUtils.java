/*
 * Empty final class with no fields, methods or state.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases;

@SuppressWarnings("all")
public final class SectionFeedUtils {
}

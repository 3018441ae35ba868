package sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases;

/**
 * Declares no methods, so implementing it imposes no obligations.
 */
public interface SectionFeedListener {
}

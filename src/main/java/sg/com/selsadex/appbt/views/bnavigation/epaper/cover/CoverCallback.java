package sg.com.selsadex.appbt.views.bnavigation.epaper.cover;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface CoverCallback {
}

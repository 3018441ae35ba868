/*
 * An empty marker interface that declares no methods to implement.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover;

public interface CoverEvent {
}

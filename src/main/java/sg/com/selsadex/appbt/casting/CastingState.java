/*
 * Serves as the abstract base type for casting states and declares no members.
 */
package sg.com.selsadex.appbt.casting;

public abstract class CastingState {
}

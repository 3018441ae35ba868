/*
 * Defines a connected casting state with two separate instances, which are unequal because equals
 * is not overridden.
 */
package sg.com.selsadex.appbt.casting;

public final class ConnectedCastingState extends CastingState {
    public static final ConnectedCastingState INSTANCE = new ConnectedCastingState();
    public static final ConnectedCastingState SECOND_INSTANCE = new ConnectedCastingState();
}

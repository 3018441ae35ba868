package sg.com.selsadex.appbt.casting;

/**
 * A cast session that failed to start or resume, as the cast session listener publishes it.
 */
public final class FailedCastingState extends CastingState {
}

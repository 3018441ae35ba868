/*
 * LoadingStatus that carries whether the stop was interrupted, with value equality: two Stop
 * objects are equal and hash alike exactly when their flags match, e.g. Stop(true) equals another
 * Stop(true) but not Stop(false).
 */
package playback;

public final class Stop extends LoadingStatus {
    public final boolean interrupted;

    public Stop(boolean interrupted) {
        this.interrupted = interrupted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Stop)) {
            return false;
        }
        Stop stop = (Stop) other;
        return this.interrupted == stop.interrupted;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.interrupted);
    }

    @Override
    public final String toString() {
        return "Stop(interrupted=" + this.interrupted + ")";
    }
}

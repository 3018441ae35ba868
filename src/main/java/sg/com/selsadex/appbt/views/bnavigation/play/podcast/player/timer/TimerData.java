/*
 * Immutable value pairing a timer duration in milliseconds with an int title id, compared, hashed
 * and printed by both fields.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer;


public final class TimerData {
    public final long timeInMillis;
    public final int titleId;

    public TimerData(long timeInMillis, int titleId) {
        this.timeInMillis = timeInMillis;
        this.titleId = titleId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimerData)) {
            return false;
        }
        TimerData otherData = (TimerData) other;
        if (this.timeInMillis != otherData.timeInMillis) {
            return false;
        }
        return this.titleId == otherData.titleId;
    }

    @Override
    public final int hashCode() {
        // Computes hash(time) * 31 + hash(titleId); for 60000 ms and id 5 that is 60000 * 31 + 5 =
        // 1860005.
        int result = Long.hashCode(this.timeInMillis) * 31;
        return Integer.hashCode(this.titleId) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("TimerData(timeInMillis=").append(this.timeInMillis).append(", titleId=").append(this.titleId)
                .append(")").toString();
    }
}

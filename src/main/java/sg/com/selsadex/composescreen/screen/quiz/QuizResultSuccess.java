/*
 * Quiz result with value equality on its data list. Two instances are equal when their lists are
 * equal, hashCode is the list's hash, and toString prints Success(data=...) with the list's own
 * text.
 */
package sg.com.selsadex.composescreen.screen.quiz;

import java.util.ArrayList;

public final class QuizResultSuccess extends QuizResult {

    public final ArrayList data;

    public QuizResultSuccess(final ArrayList data) {
        this.data = data;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof QuizResultSuccess) {
            final QuizResultSuccess that = (QuizResultSuccess) other;
            if (!this.data.equals(that.data)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}

/*
 * Writes Android warnings under the LOTTIE tag at most once for each distinct message text. Sent
 * messages are remembered in the static HashSet on LottieLogHelper, which both methods share.
 */
package lottie;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final LottieLogHelper helper = new LottieLogHelper();

    public static void warnOnce(String message) {
        LottieLogHelper lottieLogHelper = helper;
        lottieLogHelper.getClass();
        HashSet set = LottieLogHelper.warnedMessages;
        // The set is checked before logging and updated only after, so a repeated message is
        // dropped while the set keeps one entry for each new text.
        if (set.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, null);
        set.add(message);
    }

    public static void warnOnceWithThrowable(String message, Throwable throwable) {
        LottieLogHelper lottieLogHelper = helper;
        lottieLogHelper.getClass();
        HashSet set = LottieLogHelper.warnedMessages;
        // This shares the same set, so a message already sent through warnOnce is suppressed here,
        // and the throwable is never logged.
        if (set.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, throwable);
        set.add(message);
    }
}

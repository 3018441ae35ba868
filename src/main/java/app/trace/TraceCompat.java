/*
 * Asks android.os.Trace whether tracing is enabled. Trace.isEnabled needs API level 29 or newer.
 */
package app.trace;

import android.os.Trace;

import androidx.annotation.DoNotInline;

public abstract class TraceCompat
{

    @DoNotInline
    public static boolean isTraceEnabled()
    {
        return Trace.isEnabled();
    }
}

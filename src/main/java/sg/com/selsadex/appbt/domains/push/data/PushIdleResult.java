/*
 * Shared push result with no data, created once at class load.
 */
package sg.com.selsadex.appbt.domains.push.data;

public final class PushIdleResult extends PushResult
{
    public static final PushIdleResult INSTANCE;
    
    static {
        INSTANCE = new PushIdleResult();
    }
}

/*
 * Abstract base that PushErrorResult and PushIdleResult extend.
 */
package sg.com.selsadex.appbt.domains.push.data;

public abstract class PushResult
{
}

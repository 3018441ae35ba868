/*
 * Failed push result carrying the PushApiException that caused it, stored as passed with no null
 * check.
 */
package sg.com.selsadex.appbt.domains.push.data;

import sg.com.selsadex.appbt.domains.PushApiException;

public final class PushErrorResult extends PushResult
{
    public final PushApiException exception;

    public PushErrorResult(final PushApiException exception) {
        super();
        this.exception = exception;
    }
}

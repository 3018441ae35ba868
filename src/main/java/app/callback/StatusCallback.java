/*
 * Callback that reports a failed download by its key, along with the DataStore involved.
 */
package app.callback;

import app.db.DataStore;

public interface StatusCallback
{
    public abstract void onDownloadFailed(String key, DataStore datastore);
}

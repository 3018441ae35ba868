/*
 * Callback that takes an error code and its message through one onError method.
 */
package app.callback;

public interface ErrorCallback
{
    public abstract void onError(int code, String message);
}

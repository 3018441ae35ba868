/*
 * Single-method callback that receives an integer code together with a message string.
 */
package app.callback;

public interface CodeCallback
{
    public abstract void onCode(int code, String message);
}

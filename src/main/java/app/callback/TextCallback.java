/*
 * Callback that delivers one key and value pair of strings through onText.
 */
package app.callback;

public interface TextCallback
{
    public abstract void onText(String key, String value);
}

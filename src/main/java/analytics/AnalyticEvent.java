package analytics;

/**
 * A tap on a web page, as the page's script reports it: its position and the size of the page
 * container.
 */
public final class AnalyticEvent {
    public float x;
    public float y;
    public float width;
    public float height;
}

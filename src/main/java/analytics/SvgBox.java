package analytics;

/**
 * One clickable polygon of a web page, as the page's script reports it: its onclick target, the
 * viewBox of its SVG and its points.
 */
public final class SvgBox {
    public String target;
    public String viewBox;
    public String points;
}

/*
 * Declares an empty final class with no fields or methods.
 */
package sg.com.selsadex.appbt.analytic;

public final class AnalyticConstants {
}

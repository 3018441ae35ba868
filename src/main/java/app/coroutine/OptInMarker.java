/*
 * Empty marker annotation; without @Retention it defaults to CLASS retention.
 */
package app.coroutine;

public @interface OptInMarker {

}

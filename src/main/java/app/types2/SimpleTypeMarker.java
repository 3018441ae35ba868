/*
 * Declares no members of its own; it narrows TypeMarker for parameter types.
 */
package app.types2;

public interface SimpleTypeMarker extends TypeMarker {
}

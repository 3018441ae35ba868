/*
 * Adds nothing to SuspendAction; it is the same single-method contract under another type name.
 */
package app.dimension;

public interface SuspendCallback extends SuspendAction {
}

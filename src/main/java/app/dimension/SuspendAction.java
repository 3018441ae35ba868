/*
 * Declares a single action that takes a b_2 argument and returns any object.
 */
package app.dimension;

public interface SuspendAction {
    Object execute(kotlin.coroutines.b_2 continuation);
}

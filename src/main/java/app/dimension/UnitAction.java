/*
 * An action whose execute ignores its argument and returns Size.ZERO. Equality and hash code
 * depend only on the type and on Size.ZERO, not on any instance state.
 */
package app.dimension;

public final class UnitAction implements SuspendAction {

    @Override
    public final Object execute(kotlin.coroutines.b_2 continuation) {
        return Size.ZERO;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof UnitAction) && Size.ZERO.equals(Size.ZERO);
    }

    @Override
    public final int hashCode() {
        return Size.ZERO.hashCode();
    }
}

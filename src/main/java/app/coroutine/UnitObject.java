/*
 * Stateless singleton whose toString prints as Kotlin's Unit.
 */
package app.coroutine;

public final class UnitObject {

    public static final UnitObject INSTANCE = new UnitObject();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}

package analytics.ruleset

import java.util.function.BiFunction

// Adapts a two-argument function; kind 0 yields a PayloadKeyRuleset, any other kind an EventRuleset.
class BiFunctionWrapper(val function: (Any?, Any?) -> Any?, val kind: Int) : BiFunction<Any?, Any?, Any?> {
    /**
     * A result that does not match kind fails here with a ClassCastException.
     */
    override fun apply(t: Any?, u: Any?): Any? = when (kind) {
        0 -> function(t, u) as PayloadKeyRuleset
        else -> function(t, u) as EventRuleset
    }
}

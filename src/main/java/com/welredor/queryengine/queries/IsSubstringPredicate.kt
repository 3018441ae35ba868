package com.welredor.queryengine.queries

class IsSubstringPredicate(private val predicates: Predicates, private val sub: String?) : (Any?) -> Boolean {
    override fun invoke(scope: Any?): Boolean {
        // A null sub always yields false; matching ignores case, so "Perm" finds "welredor".
        return sub?.let { searchValue ->
            predicates.asString(scope)?.let { string ->
                string.contains(searchValue, ignoreCase = true)
            }
        } ?: false

    }
}

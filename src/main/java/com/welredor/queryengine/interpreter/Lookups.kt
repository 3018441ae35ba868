package com.welredor.queryengine.interpreter

/**
 * Lookup tables used while evaluating a query
 *
 * @param subexpressionsLookup Subexpressions, parsed on first use and memoised
 */
data class Lookups(
  val literalsLookup: List<Any?>,
  val eventsLookup: List<Any?>,
  val propertiesLookup: List<Any?>,
  val ahoCorasickLookup: List<Any?>,
  val subexpressionsLookup: SubexpressionsLookup
)

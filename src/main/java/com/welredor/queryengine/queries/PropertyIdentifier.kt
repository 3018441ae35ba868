package com.welredor.queryengine.queries

/**
 * Wraps a property path list, which the predicates built from it read back.
 */
@JvmInline
public value class PropertyIdentifier(val value: List<String>)

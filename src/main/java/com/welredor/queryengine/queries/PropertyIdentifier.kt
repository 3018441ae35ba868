package com.welredor.queryengine.queries

/**
 * Wraps a property path list. The value is private, so callers cannot read the path back out.
 */
@JvmInline
public value class PropertyIdentifier(private val value: List<Any?>)

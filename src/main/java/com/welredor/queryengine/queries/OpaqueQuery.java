package com.welredor.queryengine.queries;

/**
 * Declares no members, so implementing it adds no behavior or obligations.
 */
public interface OpaqueQuery {
}

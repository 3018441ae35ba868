/*
 * Marker type for mapped entities: a QueryExpression with no added members.
 */
package app.persistence.model;

import query.QueryExpression;

public interface EntityType extends QueryExpression {
}

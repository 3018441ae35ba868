/*
 * Query expression that also acts as a condition source, building conditions from an attribute or
 * an id.
 */
package app.persistence.model;

import query.Condition;
import query.ConditionSource;
import query.QueryExpression;

public interface RelationResolver extends QueryExpression, ConditionSource {
    Condition resolve(AttributeDescriptor attributeDescriptor);

    Condition getEntityById(Long l);

}

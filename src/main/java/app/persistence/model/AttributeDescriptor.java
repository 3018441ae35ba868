/*
 * Joins Attribute and RelationResolver into one type, adding no members.
 */
package app.persistence.model;

public interface AttributeDescriptor extends Attribute, RelationResolver {
}

/*
 * Describes one mapped entity attribute as a mutable set of public fields: name, Java class,
 * primitive kind, key, null and unique flags, column length, referential and cascade actions,
 * suppliers, converters and owning type. Identity rests on name, class and declaring type, which
 * hashCode, equals and toString all read, and copy() carries most settings over to a fresh
 * instance.
 */
package app.persistence.model;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Cardinality;
import io.requery.meta.PrimitiveKind;
import io.requery.query.ExpressionType;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import app.util2.AppUtils;
import convert.ValueConverter;
import expression.ExpressionOperand;
import query.AttributeExpression;
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.MediaHelper;
import supply.ValueSupplier;

public class EntityAttribute extends AttributeExpression implements AttributeDescriptor {

    public String name;
    public Class attributeClass;
    public PrimitiveKind primitiveKind;
    public boolean unique;
    public boolean key;
    public boolean nullable;
    public boolean lazy;
    public boolean versionable;
    public boolean readOnly;
    public Integer length;
    public ReferentialAction deleteAction;
    public ReferentialAction updateAction;
    public Set cascadeActions;

    @Override
    public final ExpressionType getExpressionType() {
        return ExpressionType.ATTRIBUTE;
    }

    @Override
    public final Class getAttributeClass() {
        return attributeClass;
    }

    public ValueSupplier factory;
    public ValueSupplier readFactory;
    public MediaHelper converter;
    public ValueConverter typeDefinition;
    public Class elementType;
    public EntityTypeInfo declaringType;
    public Cardinality cardinality;
    public Class referencedType;

    public ExpressionOperand leftExpression;
    public ExpressionOperand rightExpression;

    /**
     * Derives primitiveKind from the class: int.class gives INT, a boxed class such as
     * Integer.class is not primitive and gives null, and void.class, the one primitive with no
     * matching kind, also gives null.
     */
    public EntityAttribute(Class type, String name) {
        super();
        this.name = name;
        // Dereferences type so that a null class fails here with NullPointerException before
        // attributeClass is set.
        type.getClass();
        PrimitiveKind primitiveKind;
        this.attributeClass = type;
        if (!type.isPrimitive()) {
            primitiveKind = null;
        } else if (type == int.class) {
            primitiveKind = PrimitiveKind.INT;
        } else if (type == long.class) {
            primitiveKind = PrimitiveKind.LONG;
        } else if (type == short.class) {
            primitiveKind = PrimitiveKind.SHORT;
        } else if (type == float.class) {
            primitiveKind = PrimitiveKind.FLOAT;
        } else if (type == double.class) {
            primitiveKind = PrimitiveKind.DOUBLE;
        } else if (type == boolean.class) {
            primitiveKind = PrimitiveKind.BOOLEAN;
        } else if (type == char.class) {
            primitiveKind = PrimitiveKind.CHAR;
        } else if (type == byte.class) {
            primitiveKind = PrimitiveKind.BYTE;
        } else {
            primitiveKind = null;
        }
        this.primitiveKind = primitiveKind;
    }

    /**
     * Leaves every field at its default; copy() starts from this and fills the fields itself.
     */
    public EntityAttribute() {
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal attributes share a hash
        // code.
        return Arrays.hashCode(new Object[]{this.name, this.attributeClass, this.declaringType});
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Attribute) && AppUtils.objectsEqual(this.name, ((EntityAttribute) obj).name) && AppUtils.objectsEqual(this.attributeClass, ((EntityAttribute) obj).attributeClass) && AppUtils.objectsEqual(this.declaringType, ((EntityAttribute) obj).declaringType);
    }

    /**
     * declaringType is not carried over, so the copy starts with no owner and its toString prints
     * just the name.
     */
    public EntityAttribute copy() {
        EntityAttribute attribute = new EntityAttribute();
        attribute.cardinality = this.cardinality;
        // A null cascade set becomes an empty set on the copy, so the copy never holds null here.
        Set set = this.cascadeActions;
        if (set == null) {
            set = Collections.emptySet();
        }
        attribute.cascadeActions = set;
        attribute.attributeClass = this.attributeClass;
        attribute.typeDefinition = this.typeDefinition;
        attribute.deleteAction = this.deleteAction;
        attribute.referencedType = this.referencedType;
        attribute.converter = this.converter;
        attribute.lazy = this.lazy;
        attribute.key = this.key;
        attribute.readOnly = this.readOnly;
        attribute.unique = this.unique;
        attribute.versionable = this.versionable;
        attribute.nullable = this.nullable;
        ValueConverter definition = this.typeDefinition;
        // Length comes from the type definition's persisted size when a definition is set,
        // otherwise from this attribute's own length.
        attribute.length = definition != null ? definition.getPersistedSize() : this.length;
        attribute.factory = this.factory;
        attribute.name = this.name;
        attribute.primitiveKind = this.primitiveKind;
        attribute.leftExpression = this.leftExpression;
        attribute.rightExpression = this.rightExpression;
        attribute.readFactory = this.readFactory;
        attribute.elementType = this.elementType;
        attribute.updateAction = this.updateAction;
        return attribute;
    }

    public final boolean hasCardinality() {
        return this.cardinality != null;
    }

    public void setCascadeActions(CascadeAction... actions) {
        // EnumSet.copyOf throws IllegalArgumentException when no actions are passed, since it
        // cannot infer the enum type from an empty list; repeated actions collapse into one entry.
        this.cascadeActions = EnumSet.copyOf(Arrays.asList(actions));
    }

    @Override
    public final String toString() {
        // Qualifies the name with the owning type's name, so type Article with attribute title
        // prints "Article.title"; without an owner only "title" is printed.
        return this.declaringType == null ? this.name : this.declaringType.name + "." + this.name;
    }

}

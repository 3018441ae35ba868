/*
 * Final attribute whose constructor passes class and name to EntityAttribute unchanged.
 */
package app.persistence.model;

public final class SimpleAttribute extends EntityAttribute {

    public SimpleAttribute(Class type, String str) {
        super(type, str);
    }

}

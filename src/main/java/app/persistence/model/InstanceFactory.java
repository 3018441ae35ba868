/*
 * Value supplier whose mode is fixed by the constructor. Built from an EntityTypeInfo, each get()
 * creates a fresh instance of that type through its no-argument constructor; built from a
 * RuntimeContext, it wraps the context once and returns that same object every time.
 */
package app.persistence.model;

import runtime.RuntimeContext;
import supply.ValueSupplier;

public final class InstanceFactory implements ValueSupplier {

    public final Object source;
    // 0: creates a new instance of the entity type, otherwise returns the wrapped value
    public final int mode;

    public InstanceFactory(EntityTypeInfo entityTypeInfo) {
        source = entityTypeInfo;
        mode = 0;
    }

    public InstanceFactory(RuntimeContext context) {
        source = new io.requery.sql.e_2(context);
        mode = 1;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                try {
                    return ((EntityTypeInfo) source).type.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    // Reflection failures, such as an abstract type or a missing accessible no-arg
                    // constructor, become unchecked RuntimeExceptions.
                    throw new RuntimeException(e);
                }
            default:
                return (io.requery.sql.e_2) source;
        }
    }

}

/*
 * Indexes a set of entity types by both their class and their alias so that getType can find one
 * by class, while getTypes returns the distinct types. The index is built once in the constructor
 * and then wrapped read-only, so the model never changes afterwards.
 */
package app.persistence.model;

import io.requery.meta.NotMappedException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;

import app.util2.AppUtils;
import maps.TypeMap;

public final class EntityModel implements Model {

    public final Map typesByKey;

    public EntityModel(HashSet types) {
        TypeMap map = new TypeMap();
        for (Object obj : types) {
            EntityType entityType = (EntityType) obj;
            // Each type is registered under two keys, its class and its alias, which is why the
            // map's values can repeat.
            map.register(((EntityTypeInfo) entityType).type, entityType);
            map.register(((EntityTypeInfo) entityType).alias, entityType);
        }
        this.typesByKey = Collections.unmodifiableMap(map);
    }

    public final LinkedHashSet getTypes() {
        // Collecting the values into a LinkedHashSet drops the repeats from the two keys per type
        // while keeping the map's iteration order.
        return new LinkedHashSet(this.typesByKey.values());
    }

    public final EntityType getType(Class cls) {
        EntityType entityType = (EntityType) this.typesByKey.get(cls);
        if (entityType != null) {
            return entityType;
        }
        // An unknown class raises NotMappedException instead of returning null, so callers never
        // need a null check.
        throw new NotMappedException();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality rests only on the sets of distinct types that the two models hold.
        return (obj instanceof Model) && AppUtils.objectsEqual("default", "default") && getTypes().equals(((EntityModel) obj).getTypes());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{"default", this.typesByKey});
    }

    @Override
    public final String toString() {
        // Lists the map's keys, so each type shows up under both its class and its alias.
        return "default : " + this.typesByKey.keySet().toString();
    }

}

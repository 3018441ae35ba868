/*
 * Singleton companion whose serializer() returns QJsonSerializer.INSTANCE, the same serializer
 * named on QValue.
 */
package com.welredor.queryengine.interpreter;

import kotlinx.serialization.KSerializer;

public final class QValueCompanion {
    public static final QValueCompanion INSTANCE = new QValueCompanion();

    public final KSerializer serializer() {
        return QJsonSerializer.INSTANCE;
    }
}

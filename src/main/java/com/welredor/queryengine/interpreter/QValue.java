/*
 * Root type of query values, serialized through QJsonSerializer as the annotation declares.
 */
package com.welredor.queryengine.interpreter;

import kotlinx.serialization.Serializable;

@Serializable(
        with = QJsonSerializer.class
)
public interface QValue {
    QValueCompanion Companion = QValueCompanion.INSTANCE;
}

package com.welredor.queryengine;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class WelredorJson {

    /**
     * Built once from WelredorJsonConfig.instance when the class loads, then shared.
     */
    public static final Json json = JsonKt.Json(Json.Default, WelredorJsonConfig.Companion.getInstance());

}

package com.welredor.queryengine;

import H3.c_2;

import H6.k_2;

public abstract class WelredorJson {

    /**
     * Built once from WelredorJsonConfig.instance when the class loads, then shared.
     */
    public static final k_2 json = c_2.a(WelredorJsonConfig.instance);

}

/*
 * Holds two shared FunctionRef constants built from fixed prefix strings.
 */
package com.welredor.queryengine.interpreter;

public abstract class QPrefixes {

    public static final FunctionRef indexPrefix = new FunctionRef("i_");
    public static final FunctionRef typePrefix = new FunctionRef("t");

}

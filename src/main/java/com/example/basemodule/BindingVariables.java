/*
 * Integer ids for binding variables; the binding classes compare setVariable ids against these.
 */
package com.example.basemodule;

public class BindingVariables {

    public static final int ALL = 0;
    public static final int MODEL = 1;
    public static final int EXTRA_VARIABLE = 2;
}

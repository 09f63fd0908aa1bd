/*
 * Global static slot for the ApiComponent; it stays null until some code assigns it.
 */
package com.selmetec.model.dagger;

public class ApiComponentHolder {
    public static ApiComponent apiComponent;
}

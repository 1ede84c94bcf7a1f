/*
 * Mutable pair of a name string and a value string.
 */
package com.bellatia.smartcamera.model;

public class ValueInfo {
    public String name, value;

    public ValueInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

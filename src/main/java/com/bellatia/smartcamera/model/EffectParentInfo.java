/*
 * Immutable value holding a position, a name and an int avatar, set once in the constructor and
 * read through same-named accessors.
 */
package com.bellatia.smartcamera.model;

public class EffectParentInfo {
    private final int position;
    private final String name;
    private final int avatar;

    public EffectParentInfo(final int position, final String name, final int avatar) {
        super();

        this.position = position;
        this.name = name;
        this.avatar = avatar;
    }

    public int position() {
        return position;
    }

    public String name() {
        return name;
    }

    public int avatar() {
        return avatar;
    }
}

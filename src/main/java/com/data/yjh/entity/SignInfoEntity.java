/*
 * Holds a single int, giveCouPon, which is 0 until its setter runs.
 */
package com.data.yjh.entity;

public final class SignInfoEntity {
    private int giveCouPon;

    public final int getGiveCouPon() {
        return this.giveCouPon;
    }

    public final void setGiveCouPon(int giveCouPon) {
        this.giveCouPon = giveCouPon;
    }
}

/*
 * Holds an earnings breakdown as five doubles with plain getters and setters.
 */
package com.data.yjh.entity;

public final class TotalEarningsEntity {
    /**
     * Stored on its own: nothing sums memberEarnings, otherEarnings, refuelEarnings and
     * shopEarnings into it, so it equals their total only if it was set that way.
     */
    private double allEarnings;
    private double memberEarnings;
    private double otherEarnings;
    private double refuelEarnings;
    private double shopEarnings;

    public final double getAllEarnings() {
        return this.allEarnings;
    }

    public final double getMemberEarnings() {
        return this.memberEarnings;
    }

    public final double getOtherEarnings() {
        return this.otherEarnings;
    }

    public final double getRefuelEarnings() {
        return this.refuelEarnings;
    }

    public final double getShopEarnings() {
        return this.shopEarnings;
    }

    public final void setAllEarnings(double allEarnings) {
        this.allEarnings = allEarnings;
    }

    public final void setMemberEarnings(double memberEarnings) {
        this.memberEarnings = memberEarnings;
    }

    public final void setOtherEarnings(double otherEarnings) {
        this.otherEarnings = otherEarnings;
    }

    public final void setRefuelEarnings(double refuelEarnings) {
        this.refuelEarnings = refuelEarnings;
    }

    public final void setShopEarnings(double shopEarnings) {
        this.shopEarnings = shopEarnings;
    }
}

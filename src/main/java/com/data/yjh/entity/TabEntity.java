/*
 * Supplies a tab's title and its selected and unselected icon resource ids through the
 * FlycoTabLayout CustomTabEntity interface.
 */
package com.data.yjh.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    String title;
    int selIcon, unselIcon;

    /**
     * A tab built with a title only keeps both icon ids at 0.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int selIcon, int unselIcon) {
        this.title = title;
        this.selIcon = selIcon;
        this.unselIcon = unselIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return selIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselIcon;
    }
}

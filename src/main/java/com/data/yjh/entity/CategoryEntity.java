/*
 * Holds one category node with its display and status values and a list of child categories. The
 * outer type and its nested child type are plain mutable holders: getters return the stored field
 * and setters overwrite it with no checks. The child type also reports an item type through the
 * BaseRecyclerViewAdapterHelper MultiItemEntity contract, so its instances can be handed to that
 * library's multi-type adapters. Nothing is computed from the fields, and counts, levels and
 * status flags are kept as given.
 */
package com.data.yjh.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public final class CategoryEntity implements Serializable {
    /**
     * areaStatus, navStatus and showStatus are plain ints with no range check, and they stay 0
     * until set.
     */
    private int areaStatus;
    /**
     * The String fields start as empty strings rather than null, so a freshly built instance
     * returns "" from their getters; a setter called with null replaces that, and the getter then
     * returns null.
     */
    private String background = "";
    private String backgroundStyle = "";
    /**
     * This list has no initializer, so it is null until setChildCategoryList is called; callers
     * that iterate the children must handle null as well as an empty list.
     */
    private List<ChildCategoryListEntity> childCategoryList;
    private int clickTimes;
    private String icon = "";
    private int id;
    private int level;
    private String name = "";
    private int navStatus;
    private int parentId;
    private int productCount;
    private int showStatus;
    private int sort;

    public final int getAreaStatus() {
        return areaStatus;
    }

    public final String getBackground() {
        return background;
    }

    public final String getBackgroundStyle() {
        return backgroundStyle;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * object and by every other holder of that reference.
     */
    public final List<ChildCategoryListEntity> getChildCategoryList() {
        return childCategoryList;
    }

    public final int getClickTimes() {
        return clickTimes;
    }

    public final String getIcon() {
        return icon;
    }

    public final int getId() {
        return id;
    }

    public final int getLevel() {
        return level;
    }

    public final String getName() {
        return name;
    }

    public final int getNavStatus() {
        return navStatus;
    }

    public final int getParentId() {
        return parentId;
    }

    public final int getProductCount() {
        return productCount;
    }

    public final int getShowStatus() {
        return showStatus;
    }

    public final int getSort() {
        return sort;
    }

    public final void setAreaStatus(int areaStatus) {
        this.areaStatus = areaStatus;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final void setBackgroundStyle(String backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
    }

    /**
     * Stores the given list as is, without copying or null checks, so later changes to that list
     * show through getChildCategoryList.
     */
    public final void setChildCategoryList(List<ChildCategoryListEntity> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public final void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNavStatus(int navStatus) {
        this.navStatus = navStatus;
    }

    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public final void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public final void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * One child entry of a category. It repeats most of the parent's fields, adds categoryType,
     * keywords and productUnit, and has no child list of its own.
     */
    public static final class ChildCategoryListEntity implements Serializable, MultiItemEntity {
        /**
         * As in the outer type, these String fields default to "" and become null only if a setter
         * is given null.
         */
        private String categoryType = "";
        private int clickTimes;
        private String icon = "";
        private int id;
        private String keywords = "";
        private int level;
        private String name = "";
        private int navStatus;
        private int parentId;
        private int productCount;
        private String productUnit = "";
        private int showStatus;
        private int sort;

        public final String getCategoryType() {
            return this.categoryType;
        }

        public final int getClickTimes() {
            return this.clickTimes;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final int getId() {
            return this.id;
        }

        /**
         * Always returns 0, so every child entry reports the same item type to a multi-type
         * adapter, whatever its categoryType or level holds.
         */
        @Override // com.chad.library.adapter.base.entity.MultiItemEntity
        public int getItemType() {
            return 0;
        }

        public final String getKeywords() {
            return this.keywords;
        }

        public final int getLevel() {
            return this.level;
        }

        public final String getName() {
            return this.name;
        }

        public final int getNavStatus() {
            return this.navStatus;
        }

        public final int getParentId() {
            return this.parentId;
        }

        public final int getProductCount() {
            return this.productCount;
        }

        public final String getProductUnit() {
            return this.productUnit;
        }

        public final int getShowStatus() {
            return this.showStatus;
        }

        public final int getSort() {
            return this.sort;
        }

        public final void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public final void setClickTimes(int clickTimes) {
            this.clickTimes = clickTimes;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNavStatus(int navStatus) {
            this.navStatus = navStatus;
        }

        public final void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public final void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public final void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }

        public final void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public final void setSort(int sort) {
            this.sort = sort;
        }
    }
}

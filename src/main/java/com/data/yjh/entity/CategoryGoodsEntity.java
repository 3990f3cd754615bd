/*
 * Carries one page of goods: a list of item records together with the page number, page size,
 * total and total page count. Every field is private and has a getter but no setter, so the type
 * is read-only from outside and computes nothing from its values. Its nested item type shares the
 * simple name CategoryEntity with the separate top-level category class in the same package, and
 * inside this file that name refers to the nested goods item.
 */
package com.data.yjh.entity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CategoryGoodsEntity {
    /**
     * Starts as Kotlin's emptyList(), a shared read-only list, so calling add or remove on what
     * getList returns throws UnsupportedOperationException.
     */
    private final List<CategoryEntity> list = CollectionsKt.emptyList();
    /**
     * The paging values are stored independently: totalPage is not derived here from total and
     * pageSize, and no check ties pageNum to totalPage.
     */
    private int pageNum;
    private int pageSize;
    private int total;
    private int totalPage;

    /**
     * Holds one goods item's catalog, pricing, stock, points and status values. It declares
     * getters only and, unlike the top-level category class, does not implement Serializable.
     */
    public static final class CategoryEntity {
        /**
         * The String fields are final and start as "", and with no setters or constructor this
         * class never assigns them any other value itself.
         */
        private final String albumPics = "";
        /**
         * Numeric fields have no initializer and default to 0 or 0.0 until given a value.
         */
        private double allPoint;
        private int areaId;
        private final String areaName = "";
        private int brandId;
        private final String brandName = "";
        private int clickTimes;
        /**
         * Money-like values such as cost, coupon, price and originalPrice are plain doubles, and
         * this class applies no rounding, scale or currency handling to them.
         */
        private double cost;
        private double coupon;
        private final String createTime = "";
        private int deleteStatus;
        private final String detailTitle = "";
        private int feightTemplateId;
        private int giftGrowth;
        private int giftPoint;
        private int id;
        private final String keywords = "";
        private int lowStock;
        private final String manufacturerCode = "";
        private final String name = "";
        private int newStatus;
        private final String note = "";
        private double originalPrice;
        private final String pic = "";
        private int previewStatus;
        private double price;
        private int productAttributeCategoryId;
        private final String productCategoryName = "";
        private final String productSn = "";
        private int productCategoryId;
        private int promotionPerLimit;
        private int promotionType;
        private int publishStatus;
        private int recommandStatus;
        private int sale;
        private final String season = "";
        /**
         * serviceIds and supportPayType are single Strings, and this class does not split or parse
         * them into lists.
         */
        private final String serviceIds = "";
        private int sort;
        private int stock;
        private final String subTitle = "";
        private final String supportPayType = "";
        private final String type = "";
        private final String unit = "";
        private int usePointLimit;
        private int verifyStatus;
        private double weight;

        public final String getAlbumPics() {
            return this.albumPics;
        }

        public final double getAllPoint() {
            return this.allPoint;
        }

        public final int getAreaId() {
            return this.areaId;
        }

        public final String getAreaName() {
            return this.areaName;
        }

        public final int getBrandId() {
            return this.brandId;
        }

        public final String getBrandName() {
            return this.brandName;
        }

        public final int getClickTimes() {
            return this.clickTimes;
        }

        public final double getCost() {
            return this.cost;
        }

        public final double getCoupon() {
            return this.coupon;
        }

        public final String getCreateTime() {
            return this.createTime;
        }

        public final int getDeleteStatus() {
            return this.deleteStatus;
        }

        public final String getDetailTitle() {
            return this.detailTitle;
        }

        public final int getFeightTemplateId() {
            return this.feightTemplateId;
        }

        public final int getGiftGrowth() {
            return this.giftGrowth;
        }

        public final int getGiftPoint() {
            return this.giftPoint;
        }

        public final int getId() {
            return this.id;
        }

        public final String getKeywords() {
            return this.keywords;
        }

        public final int getLowStock() {
            return this.lowStock;
        }

        public final String getManufacturerCode() {
            return this.manufacturerCode;
        }

        public final String getName() {
            return this.name;
        }

        public final int getNewStatus() {
            return this.newStatus;
        }

        public final String getNote() {
            return this.note;
        }

        public final double getOriginalPrice() {
            return this.originalPrice;
        }

        public final String getPic() {
            return this.pic;
        }

        public final int getPreviewStatus() {
            return this.previewStatus;
        }

        /**
         * Returns the stored double as is, so any formatting for display happens in the caller.
         */
        public final double getPrice() {
            return this.price;
        }

        public final int getProductAttributeCategoryId() {
            return this.productAttributeCategoryId;
        }

        public final int getProductCategoryId() {
            return this.productCategoryId;
        }

        public final String getProductCategoryName() {
            return this.productCategoryName;
        }

        public final String getProductSn() {
            return this.productSn;
        }

        public final int getPromotionPerLimit() {
            return this.promotionPerLimit;
        }

        public final int getPromotionType() {
            return this.promotionType;
        }

        public final int getPublishStatus() {
            return this.publishStatus;
        }

        public final int getRecommandStatus() {
            return this.recommandStatus;
        }

        public final int getSale() {
            return this.sale;
        }

        public final String getSeason() {
            return this.season;
        }

        public final String getServiceIds() {
            return this.serviceIds;
        }

        public final int getSort() {
            return this.sort;
        }

        public final int getStock() {
            return this.stock;
        }

        public final String getSubTitle() {
            return this.subTitle;
        }

        public final String getSupportPayType() {
            return this.supportPayType;
        }

        public final String getType() {
            return this.type;
        }

        public final String getUnit() {
            return this.unit;
        }

        public final int getUsePointLimit() {
            return this.usePointLimit;
        }

        public final int getVerifyStatus() {
            return this.verifyStatus;
        }

        public final double getWeight() {
            return this.weight;
        }
    }

    /**
     * Returns the stored list reference without copying; with the default value, that is the
     * read-only empty list described on the field.
     */
    public final List<CategoryEntity> getList() {
        return this.list;
    }

    /**
     * pageNum is returned exactly as stored, and this class does not say whether numbering starts
     * at 0 or 1.
     */
    public final int getPageNum() {
        return this.pageNum;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }
}

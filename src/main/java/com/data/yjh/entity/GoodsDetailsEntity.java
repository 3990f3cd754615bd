/*
 * Holds one goods-detail record as mutable plain data: a single product block, a list of SKU stock
 * entries, lists of parameter and specification name/type/value entries, and a few top-level
 * numbers and a flag. No method computes anything. Each getter returns the stored field and each
 * setter overwrites it with the argument as given, so lists and nested objects are shared with
 * whoever passed them in rather than copied. Before any setter runs, object and list fields are
 * null except params and skuAttribute, which start as empty lists. Numeric and boolean fields
 * start at 0 and false. The nested classes are static, so each can be built and filled without an
 * outer instance.
 */
package com.data.yjh.entity;

import com.data.yjh.pop.sku.bean.SkuAttribute;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 商品信息实体类
 */
public final class GoodsDetailsEntity {

    /**
     * These primitive fields default to false or 0, so a record whose setters were never called
     * cannot be told apart from one explicitly set to false or 0.
     */
    private boolean collect;
    /**
     * Stored as a double, so a decimal amount such as 0.1 is held only approximately; adding 0.1
     * and 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double commission;
    /**
     * Null until setPmsProduct is called; getPmsProduct hands it back as is, so callers reading
     * product fields must handle null first.
     */
    private PmsProductEntity pmsProduct;
    /**
     * Unlike params, this list has no empty default, so getPmsSkuStocks returns null rather than
     * an empty list until a list is set.
     */
    private List<PmsSkuStocksEntity> pmsSkuStocks;
    /**
     * Also null by default, so code iterating specifications needs a null check that params does
     * not need unless setParams(null) has been called.
     */
    private List<SpecificationsEntity> specifications;
    /**
     * Held as an int while commission is a double, so a fractional part cannot be represented
     * here.
     */
    private int rebate;

    /**
     * Starts as Kotlin's shared read-only empty list, so getParams returns an empty list instead
     * of null. Calling add on it throws UnsupportedOperationException, so to add entries, replace
     * the whole list through setParams.
     */
    private List<ParamsEntity> params = CollectionsKt.emptyList();

    public final boolean getCollect() {
        return collect;
    }

    public final double getCommission() {
        return commission;
    }

    /**
     * Returns the stored list itself, not a copy; changes made to a list the caller supplied
     * through setParams show up here.
     */
    public final List<ParamsEntity> getParams() {
        return params;
    }

    /**
     * Returns the nested product object itself, so calling its setters changes what this record
     * holds.
     */
    public final PmsProductEntity getPmsProduct() {
        return pmsProduct;
    }

    public final List<PmsSkuStocksEntity> getPmsSkuStocks() {
        return pmsSkuStocks;
    }

    public final int getRebate() {
        return rebate;
    }

    public final List<SpecificationsEntity> getSpecifications() {
        return specifications;
    }

    public final void setCollect(final boolean collect) {
        this.collect = collect;
    }

    public final void setCommission(final double commission) {
        this.commission = commission;
    }

    /**
     * Replaces the empty default outright, null included; after setParams(null), getParams returns
     * null just as the other list getters do by default.
     */
    public final void setParams(final List<ParamsEntity> params) {

        this.params = params;

    }

    public final void setPmsProduct(final PmsProductEntity pmsProduct) {
        this.pmsProduct = pmsProduct;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list or to the entries in it are
     * visible through getPmsSkuStocks.
     */
    public final void setPmsSkuStocks(final List<PmsSkuStocksEntity> pmsSkuStocks) {
        this.pmsSkuStocks = pmsSkuStocks;
    }

    public final void setRebate(final int rebate) {
        this.rebate = rebate;
    }

    public final void setSpecifications(final List<SpecificationsEntity> specifications) {
        this.specifications = specifications;
    }

    @Override
    public String toString() {
        // Fields appear in a different order than declared, and null fields print as null. The
        // product, params and specification objects print in Object's default ClassName@hash form
        // because those classes do not override toString. SKU entries print their fields through
        // their own toString.
        return "GoodsDetailsEntity(pmsSkuStocks=" + pmsSkuStocks + ", rebate=" + rebate + ", commission=" + commission + ", pmsProduct=" + pmsProduct + ", params=" + params + ", collect=" + collect + ", specifications=" + specifications + ")";
    }

    /**
     * Flat product record with no logic. Nothing ties price to originalPrice or cost, stock to
     * lowStock or sale, or an id to its name, such as brandId to brandName, so keeping them
     * consistent is up to whoever fills the object.
     */
    public static final class PmsProductEntity {
        /**
         * Held as one String; nothing in this class splits or parses it.
         */
        private String albumPics;
        private int areaId;
        private String areaName;
        private int brandId;
        private String brandName;
        private int channeId;
        private String channel;
        private int clickTimes;
        private double cost;
        private double coupon;
        /**
         * A String, not a date type; no parsing or format check happens here, so callers get back
         * exactly the text that was set.
         */
        private String createTime;
        private int deleteStatus;
        private String description;
        private String detailDesc;
        /**
         * Stored and returned verbatim; this class neither parses nor escapes the text.
         */
        private String detailHtml;
        private String detailMobileHtml;
        private String detailTitle;
        private int feightTemplateId;
        private int giftGrowth;
        private int giftPoint;
        /**
         * Product key as an int, so it cannot exceed 2147483647. SKU entries carry their own
         * productId, and nothing here checks it against this value.
         */
        private int id;
        private String keywords;
        private int lowStock;
        private String manufacturerCode;
        private String name;
        private int newStatus;
        private String note;
        /**
         * Prices are doubles like the outer commission, so the same rounding applies; no check
         * keeps them non-negative.
         */
        private double originalPrice;
        private String pic;
        private int previewStatus;
        private double price;
        private int productAttributeCategoryId;
        private int productCategoryId;
        private String productCategoryName;
        private String productSn;
        private int promotionPerLimit;
        private int promotionType;
        private int publishStatus;
        private int recommandStatus;
        private int sale;
        private String season;
        /**
         * One String, not a list, kept as given without splitting.
         */
        private String serviceIds;
        private int sort;
        private int stock;
        private String subTitle;
        private String supportPayType;
        private String type;
        private String unit;
        private int usePointLimit;
        private int verifyStatus;
        private double weight;

        /**
         * The accessors below only return the stored field; none of them derives a value or
         * substitutes a default.
         */
        public final String getAlbumPics() {
            return this.albumPics;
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

        public final int getChanneId() {
            return this.channeId;
        }

        public final String getChannel() {
            return this.channel;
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

        public final String getDescription() {
            return this.description;
        }

        public final String getDetailDesc() {
            return this.detailDesc;
        }

        public final String getDetailHtml() {
            return this.detailHtml;
        }

        public final String getDetailMobileHtml() {
            return this.detailMobileHtml;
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

        /**
         * The setters below assign the argument as is, without range or null checks, so a negative
         * stock or a null name is accepted.
         */
        public final void setAlbumPics(final String albumPics) {
            this.albumPics = albumPics;
        }

        public final void setAreaId(final int areaId) {
            this.areaId = areaId;
        }

        public final void setAreaName(final String areaName) {
            this.areaName = areaName;
        }

        public final void setBrandId(final int brandId) {
            this.brandId = brandId;
        }

        public final void setBrandName(final String brandName) {
            this.brandName = brandName;
        }

        public final void setChanneId(final int channeId) {
            this.channeId = channeId;
        }

        public final void setChannel(final String channel) {
            this.channel = channel;
        }

        public final void setClickTimes(final int clickTimes) {
            this.clickTimes = clickTimes;
        }

        public final void setCost(final double cost) {
            this.cost = cost;
        }

        public final void setCoupon(final double coupon) {
            this.coupon = coupon;
        }

        public final void setCreateTime(final String createTime) {
            this.createTime = createTime;
        }

        public final void setDeleteStatus(final int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public final void setDescription(final String description) {
            this.description = description;
        }

        public final void setDetailDesc(final String detailDesc) {
            this.detailDesc = detailDesc;
        }

        public final void setDetailHtml(final String detailHtml) {
            this.detailHtml = detailHtml;
        }

        public final void setDetailMobileHtml(final String detailMobileHtml) {
            this.detailMobileHtml = detailMobileHtml;
        }

        public final void setDetailTitle(final String detailTitle) {
            this.detailTitle = detailTitle;
        }

        public final void setFeightTemplateId(final int feightTemplateId) {
            this.feightTemplateId = feightTemplateId;
        }

        public final void setGiftGrowth(final int giftGrowth) {
            this.giftGrowth = giftGrowth;
        }

        public final void setGiftPoint(final int giftPoint) {
            this.giftPoint = giftPoint;
        }

        public final void setId(final int id) {
            this.id = id;
        }

        public final void setKeywords(final String keywords) {
            this.keywords = keywords;
        }

        public final void setLowStock(final int lowStock) {
            this.lowStock = lowStock;
        }

        public final void setManufacturerCode(final String manufacturerCode) {
            this.manufacturerCode = manufacturerCode;
        }

        public final void setName(final String name) {
            this.name = name;
        }

        public final void setNewStatus(final int newStatus) {
            this.newStatus = newStatus;
        }

        public final void setNote(final String note) {
            this.note = note;
        }

        public final void setOriginalPrice(final double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public final void setPic(final String pic) {
            this.pic = pic;
        }

        public final void setPreviewStatus(final int previewStatus) {
            this.previewStatus = previewStatus;
        }

        public final void setPrice(final double price) {
            this.price = price;
        }

        public final void setProductAttributeCategoryId(final int productAttributeCategoryId) {
            this.productAttributeCategoryId = productAttributeCategoryId;
        }

        public final void setProductCategoryId(final int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public final void setProductCategoryName(final String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

        public final void setProductSn(final String productSn) {
            this.productSn = productSn;
        }

        public final void setPromotionPerLimit(final int promotionPerLimit) {
            this.promotionPerLimit = promotionPerLimit;
        }

        public final void setPromotionType(final int promotionType) {
            this.promotionType = promotionType;
        }

        public final void setPublishStatus(final int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public final void setRecommandStatus(final int recommandStatus) {
            this.recommandStatus = recommandStatus;
        }

        public final void setSale(final int sale) {
            this.sale = sale;
        }

        public final void setSeason(final String season) {
            this.season = season;
        }

        public final void setServiceIds(final String serviceIds) {
            this.serviceIds = serviceIds;
        }

        public final void setSort(final int sort) {
            this.sort = sort;
        }

        public final void setStock(final int stock) {
            this.stock = stock;
        }

        public final void setSubTitle(final String subTitle) {
            this.subTitle = subTitle;
        }

        public final void setSupportPayType(final String supportPayType) {
            this.supportPayType = supportPayType;
        }

        public final void setType(final String type) {
            this.type = type;
        }

        public final void setUnit(final String unit) {
            this.unit = unit;
        }

        public final void setUsePointLimit(final int usePointLimit) {
            this.usePointLimit = usePointLimit;
        }

        public final void setVerifyStatus(final int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        public final void setWeight(final double weight) {
            this.weight = weight;
        }
    }

    /**
     * One SKU row of stock and price data; these are the entries getPmsSkuStocks lists. It is the
     * only nested class here that overrides toString.
     */
    public static final class PmsSkuStocksEntity {
        /**
         * A double, so the rounding described for commission applies to cost and price here too.
         */
        private double cost;


        private int deleteStatus;
        private int id;
        /**
         * Kept separately from stock; nothing in this class adjusts one when the other changes or
         * checks that lockStock stays within stock.
         */
        private int lockStock;
        private String pic;
        private double price;
        private int productId;

        private String skuCode;
        /**
         * Five independent String slots rather than a list. Unused ones stay null, and nothing
         * ties their content to skuAttribute.
         */
        private String sp1;
        private String sp2;
        private String sp3;
        private String sp4;
        private String sp5;
        private int stock;
        /**
         * Declared with a wildcard so setSkuAttribute can accept a list of any SkuAttribute
         * subtype. It starts as Kotlin's read-only empty list, so the getter does not return null
         * unless null is set, and add on that default throws UnsupportedOperationException.
         */
        private List<? extends SkuAttribute> skuAttribute = CollectionsKt.emptyList();


        public final double getCost() {
            return this.cost;
        }

        public final int getDeleteStatus() {
            return this.deleteStatus;
        }

        public final int getId() {
            return this.id;
        }

        public final int getLockStock() {
            return this.lockStock;
        }

        public final String getPic() {
            return this.pic;
        }

        public final double getPrice() {
            return this.price;
        }

        public final int getProductId() {
            return this.productId;
        }

        /**
         * The cast is unchecked: because generics are erased, it returns the very list object
         * stored, with no copying and no check of each element at runtime.
         */
        public final List<SkuAttribute> getSkuAttribute() {
            return (List<SkuAttribute>) skuAttribute;
        }

        public final String getSkuCode() {
            return this.skuCode;
        }

        public final String getSp1() {
            return this.sp1;
        }

        public final String getSp2() {
            return this.sp2;
        }

        public final String getSp3() {
            return this.sp3;
        }

        public final String getSp4() {
            return this.sp4;
        }

        public final String getSp5() {
            return this.sp5;
        }

        public final int getStock() {
            return this.stock;
        }

        public final void setCost(final double cost) {
            this.cost = cost;
        }

        public final void setDeleteStatus(final int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public final void setId(final int id) {
            this.id = id;
        }

        public final void setLockStock(final int lockStock) {
            this.lockStock = lockStock;
        }

        public final void setPic(final String pic) {
            this.pic = pic;
        }

        public final void setPrice(final double price) {
            this.price = price;
        }

        public final void setProductId(final int productId) {
            this.productId = productId;
        }

        /**
         * Takes the list as given; a null argument replaces the empty default, after which
         * getSkuAttribute returns null.
         */
        public final void setSkuAttribute(final List<? extends SkuAttribute> skuAttribute) {
            this.skuAttribute = skuAttribute;
        }

        public final void setSkuCode(final String skuCode) {
            this.skuCode = skuCode;
        }

        public final void setSp1(final String sp1) {
            this.sp1 = sp1;
        }

        public final void setSp2(final String sp2) {
            this.sp2 = sp2;
        }

        public final void setSp3(final String sp3) {
            this.sp3 = sp3;
        }

        public final void setSp4(final String sp4) {
            this.sp4 = sp4;
        }

        public final void setSp5(final String sp5) {
            this.sp5 = sp5;
        }

        public final void setStock(final int stock) {
            this.stock = stock;
        }

        @Override
        public String toString() {
            // Prints skuAttribute first and the other fields in an order that differs from their
            // declaration. The attribute list is rendered through the list's own toString and each
            // SkuAttribute's toString.
            return "PmsSkuStocksEntity(skuAttribute=" + skuAttribute + ", cost=" + cost + ", lockStock=" + lockStock + ", productId=" + productId + ", sp1=" + sp1 + ", sp2=" + sp2 + ", sp3=" + sp3 + ", sp4=" + sp4 + ", sp5=" + sp5 + ", price=" + price +
                    ", deleteStatus=" + deleteStatus + ", id=" + id + ", pic=" + pic + ", stock=" + stock + ", skuCode=" + skuCode + ")";
        }
    }

    /**
     * A name/type/value entry shaped like SpecificationsEntity. Because they are separate types, a
     * List<ParamsEntity> cannot be passed where a List<SpecificationsEntity> is expected, even
     * though the fields match.
     */
    public static final class ParamsEntity {
        private String name;
        /**
         * The int code and the free-text value are independent; this class holds no mapping for
         * type codes.
         */
        private int type;
        private String value;

        public final String getName() {
            return this.name;
        }

        public final int getType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setName(final String name) {
            this.name = name;
        }

        public final void setType(final int type) {
            this.type = type;
        }

        public final void setValue(final String value) {
            this.value = value;
        }
    }

    /**
     * Filled the same way as ParamsEntity. With no equals override, two entries with equal name,
     * type and value are still different objects for list lookups such as contains or indexOf.
     */
    public static final class SpecificationsEntity {
        private String name;
        private int type;
        private String value;

        public final String getName() {
            return this.name;
        }

        public final int getType() {
            return this.type;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setName(final String name) {
            this.name = name;
        }

        public final void setType(final int type) {
            this.type = type;
        }

        public final void setValue(final String value) {
            this.value = value;
        }
    }
}

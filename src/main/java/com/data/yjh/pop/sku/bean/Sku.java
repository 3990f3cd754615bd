/*
 * Bean for one selectable variant. Once it is chosen, SkuSelectPop reads its picture, price and
 * stock in place of the product's, and joins its attributes into the text passed to onAdded.
 */
package com.data.yjh.pop.sku.bean;

import java.util.List;

/**
 * One stock unit of a product: its price, stock and the attribute values (sp1..sp5) that pick it.
 */
public class Sku {
    private String id;
    private String productId;
    /**
     * An empty or null picture makes SkuSelectPop fall back to the product's main image.
     */
    private String mainImage;
    /**
     * Displayed with a ¥ prefix as the chosen variant's price.
     */
    private double sellingPrice;
    private double originPrice;
    /**
     * Bounds both the plus button and the confirm check, so a quantity above it, such as 6 against
     * 5, shows the stock toast.
     */
    private int stockQuantity;
    private String sp1;
    private String sp2;
    private String sp3;
    private String sp4;
    private String sp5;
    /**
     * Each entry's key and value become one key:value pair, joined by commas in list order, so the
     * order here is the order shown.
     */
    private List<SkuAttribute> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getSp1() {
        return sp1;
    }

    public void setSp1(String sp1) {
        this.sp1 = sp1;
    }

    public String getSp2() {
        return sp2;
    }

    public void setSp2(String sp2) {
        this.sp2 = sp2;
    }

    public String getSp3() {
        return sp3;
    }

    public void setSp3(String sp3) {
        this.sp3 = sp3;
    }

    public String getSp4() {
        return sp4;
    }

    public void setSp4(String sp4) {
        this.sp4 = sp4;
    }

    public String getSp5() {
        return sp5;
    }

    public void setSp5(String sp5) {
        this.sp5 = sp5;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
}

/*
 * Plain bean that SkuSelectPop falls back on for anything a chosen SKU does not supply: picture,
 * price and stock. It also gives the sheet the name, unit, SKU list and starting quantity.
 */
package com.data.yjh.entity;

import com.data.yjh.pop.sku.bean.Sku;

import java.util.List;

/**
 * A product as the SKU chooser shows it: its SKUs, the chosen quantity and, for type, the goods area.
 */
public class Product {
    private String id;
    private String name;
    /**
     * SkuSelectPop starts its quantity at this value, raised to 1 when it is 0 or less.
     */
    private int quantity;
    /**
     * Shown whenever no SKU is chosen or the chosen SKU has no picture of its own.
     */
    private String mainImage;
    private double sellingPrice;
    private double originPrice;
    /**
     * Appended straight after the stock number, so stock 12 with unit 件 reads 库存12件.
     */
    private String measurementUnit;
    /**
     * Caps the plus button while no SKU is chosen; once a SKU is chosen, its stock takes over.
     */
    private int stockQuantity;
    private List<Sku> skus;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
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

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds an order-confirmation summary: freight, order money, rebate and product sum, plus a list
 * of per-product entries. The outer type and its entry type are plain mutable holders whose
 * getters return stored values and whose setters overwrite them with no checks or recalculation,
 * so orderMoney and productSum are not derived here from the entries. Only the entry type
 * implements Serializable.
 */
package com.data.yjh.entity;

import java.io.Serializable;
import java.util.List;

public final class ConfimOrderEntity {
    /**
     * freight and orderMoney are doubles while rebate is an int; none of them is rounded or
     * validated, and a negative value is kept as given.
     */
    private double freight;
    private double orderMoney;
    /**
     * This list is null until setProductCount is called, and the getter then returns the very list
     * that was passed in, not a copy.
     */
    private List<ProductCountEntity> productCount;
    private int productSum;
    private int rebate;

    /**
     * One product line in the order. Its String fields fall into two groups by default, which
     * matters to callers that read them before any setter runs.
     */
    public static final class ProductCountEntity implements Serializable {
        private int channeId;
        /**
         * count and quantity are separate fields with independent setters, and neither is kept in
         * step with the other.
         */
        private int count;
        private int id;
        /**
         * manufacturerCode, name, pic and type have no initializer, so their getters return null
         * until set.
         */
        private String manufacturerCode;
        private String name;
        /**
         * note, payType and sp1 through sp5 start as empty strings instead, so a fresh entry
         * returns "" for them.
         */
        private String note = "";
        private int orderType;
        private String payType = "";
        private String pic;
        /**
         * No total is computed here from price and count or quantity; the class only stores them.
         */
        private double price;
        private int productId;
        private int quantity;
        /**
         * receiveAddressId, skuId, productId and channeId default to 0 until set.
         */
        private int receiveAddressId;
        private int skuId;
        private int sourceType;
        private String sp1 = "";
        private String sp2 = "";
        private String sp3 = "";
        private String sp4 = "";
        private String sp5 = "";
        private String type;

        public final int getChanneId() {
            return this.channeId;
        }

        public final int getCount() {
            return this.count;
        }

        public final int getId() {
            return this.id;
        }

        public final String getManufacturerCode() {
            return this.manufacturerCode;
        }

        public final String getName() {
            return this.name;
        }

        public final String getNote() {
            return this.note;
        }

        public final int getOrderType() {
            return this.orderType;
        }

        public final String getPayType() {
            return this.payType;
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

        public final int getQuantity() {
            return this.quantity;
        }

        public final int getReceiveAddressId() {
            return this.receiveAddressId;
        }

        public final int getSkuId() {
            return this.skuId;
        }

        public final int getSourceType() {
            return this.sourceType;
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

        public final String getType() {
            return this.type;
        }

        public final void setChanneId(int channeId) {
            this.channeId = channeId;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setManufacturerCode(String manufacturerCode) {
            this.manufacturerCode = manufacturerCode;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNote(String note) {
            this.note = note;
        }

        public final void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public final void setPayType(String payType) {
            this.payType = payType;
        }

        public final void setPic(String pic) {
            this.pic = pic;
        }

        public final void setPrice(double price) {
            this.price = price;
        }

        public final void setProductId(int productId) {
            this.productId = productId;
        }

        public final void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public final void setReceiveAddressId(int receiveAddressId) {
            this.receiveAddressId = receiveAddressId;
        }

        public final void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public final void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public final void setSp1(String sp1) {
            this.sp1 = sp1;
        }

        public final void setSp2(String sp2) {
            this.sp2 = sp2;
        }

        public final void setSp3(String sp3) {
            this.sp3 = sp3;
        }

        public final void setSp4(String sp4) {
            this.sp4 = sp4;
        }

        public final void setSp5(String sp5) {
            this.sp5 = sp5;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }

    public final double getFreight() {
        return this.freight;
    }

    public final double getOrderMoney() {
        return this.orderMoney;
    }

    public final List<ProductCountEntity> getProductCount() {
        return this.productCount;
    }

    public final int getProductSum() {
        return this.productSum;
    }

    public final int getRebate() {
        return this.rebate;
    }

    public final void setFreight(double freight) {
        this.freight = freight;
    }

    public final void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * Stores the list reference as is; a null argument is accepted and is later returned by
     * getProductCount.
     */
    public final void setProductCount(List<ProductCountEntity> list) {
        this.productCount = list;
    }

    public final void setProductSum(int productSum) {
        this.productSum = productSum;
    }

    public final void setRebate(int rebate) {
        this.rebate = rebate;
    }
}

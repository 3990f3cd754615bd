/*
 * Holds one page of shopping cart data: the page counters plus a list of ListEntity groups, each
 * with its own list of OmsCartItemListEntity rows. Every type here is a plain holder whose getters
 * return exactly what the setters stored, with no checks, copies or derived values. Because of
 * that, pageNum, pageSize, total and totalPage can disagree if they are set that way. Unset fields
 * keep Java defaults: null for lists and strings, 0 for ints and price, false for isSelect.
 */
package com.data.yjh.entity;

import java.io.Serializable;
import java.util.List;

public final class ShopCarDataEntity {
    /**
     * Null until setList runs; the same list object is stored and returned, so changes a caller
     * makes to it show up here too.
     */
    private List<ListEntity> list;

    public final List<ListEntity> getList() {
        return this.list;
    }

    /**
     * The four counters are independent ints and nothing computes totalPage from total and
     * pageSize; with total 25 and pageSize 10, totalPage stays at whatever was last set, or 0.
     */
    private int pageNum;
    private int pageSize;
    private int total;
    private int totalPage;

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

    public final void setList(List<ListEntity> list) {
        this.list = list;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static and Serializable, so an instance can be serialized on its own; it holds no reference
     * to the outer page object, which is not Serializable.
     */
    public static final class ListEntity implements Serializable {

        @Override
        public String toString() {
            // Prints only the item list, leaving out createDate, productId and productName.
            return "ListEntity(" +
                    "omsCartItemList=" + omsCartItemList +
                    ')';
        }

        /**
         * These group values are stored as given; nothing ties them to the productId or
         * productName of the rows in omsCartItemList.
         */
        private String createDate;
        /**
         * Item rows for this group, stored and returned by reference like the outer list.
         */
        private List<OmsCartItemListEntity> omsCartItemList;
        private int productId;
        private String productName;


        public final String getCreateDate() {
            return this.createDate;
        }

        public final List<OmsCartItemListEntity> getOmsCartItemList() {
            return this.omsCartItemList;
        }

        public final int getProductId() {
            return this.productId;
        }

        public final String getProductName() {
            return this.productName;
        }

        public final void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public final void setOmsCartItemList(List<OmsCartItemListEntity> omsCartItemList) {
            this.omsCartItemList = omsCartItemList;
        }

        public final void setProductId(int productId) {
            this.productId = productId;
        }

        public final void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * One cart row; being a static nested class, it carries no link to its ListEntity and can
         * be serialized alone.
         */
        public static final class OmsCartItemListEntity implements Serializable {
            @Override
            public String toString() {
                // Shows five identifying fields only; price, quantity, stock and the rest are left
                // out.
                return "OmsCartItemListEntity(" +
                        "productSkuId=" + productSkuId +
                        ", productId=" + productId +
                        ", productName=" + productName +
                        ", productAttr=" + productAttr +
                        ", id=" + id +
                        ')';
            }

            /**
             * Each field maps one to one onto a getter and setter; only isInvalid and isSelect
             * depart from the plain get/set naming.
             */
            private String createDate;
            private int deleteStatus;
            private int id;
            /**
             * An int flag, read through isInvalid() and written through setInvalid(int); any int
             * value is accepted.
             */
            private int isInvalid;
            /**
             * Read through isSelect() and written through setSelect.
             */
            private boolean isSelect;
            private String memberNickname;
            /**
             * Stored as a double exactly as passed; no rounding or currency scale is applied here.
             */
            private double price;
            private String productAttr;
            private String productBrand;
            private int productCategoryId;
            private int productId;
            private String productName;
            private String productPic;
            private String productSkuCode;
            private int productSkuId;
            private String productSn;
            private String productSubTitle;
            /**
             * quantity and stock are separate ints; nothing here keeps quantity within stock or
             * above zero.
             */
            private int quantity;
            private String sp1;
            private int stock;

            public final String getCreateDate() {
                return this.createDate;
            }

            public final int getDeleteStatus() {
                return this.deleteStatus;
            }

            public final int getId() {
                return this.id;
            }

            public final String getMemberNickname() {
                return this.memberNickname;
            }

            public final double getPrice() {
                return this.price;
            }

            public final String getProductAttr() {
                return this.productAttr;
            }

            public final String getProductBrand() {
                return this.productBrand;
            }

            public final int getProductCategoryId() {
                return this.productCategoryId;
            }

            public final int getProductId() {
                return this.productId;
            }

            public final String getProductName() {
                return this.productName;
            }

            public final String getProductPic() {
                return this.productPic;
            }

            public final String getProductSkuCode() {
                return this.productSkuCode;
            }

            public final int getProductSkuId() {
                return this.productSkuId;
            }

            public final String getProductSn() {
                return this.productSn;
            }

            public final String getProductSubTitle() {
                return this.productSubTitle;
            }

            public final int getQuantity() {
                return this.quantity;
            }

            public final String getSp1() {
                return this.sp1;
            }

            public final int getStock() {
                return this.stock;
            }

            /**
             * Returns the stored int, not a boolean, so callers must compare it themselves.
             */
            public final int isInvalid() {
                return this.isInvalid;
            }

            public final boolean isSelect() {
                return this.isSelect;
            }

            public final void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public final void setDeleteStatus(int deleteStatus) {
                this.deleteStatus = deleteStatus;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setInvalid(int isInvalid) {
                this.isInvalid = isInvalid;
            }

            public final void setMemberNickname(String memberNickname) {
                this.memberNickname = memberNickname;
            }

            public final void setPrice(double price) {
                this.price = price;
            }

            public final void setProductAttr(String productAttr) {
                this.productAttr = productAttr;
            }

            public final void setProductBrand(String productBrand) {
                this.productBrand = productBrand;
            }

            public final void setProductCategoryId(int productCategoryId) {
                this.productCategoryId = productCategoryId;
            }

            public final void setProductId(int productId) {
                this.productId = productId;
            }

            public final void setProductName(String productName) {
                this.productName = productName;
            }

            public final void setProductPic(String productPic) {
                this.productPic = productPic;
            }

            public final void setProductSkuCode(String productSkuCode) {
                this.productSkuCode = productSkuCode;
            }

            public final void setProductSkuId(int productSkuId) {
                this.productSkuId = productSkuId;
            }

            public final void setProductSn(String productSn) {
                this.productSn = productSn;
            }

            public final void setProductSubTitle(String productSubTitle) {
                this.productSubTitle = productSubTitle;
            }

            public final void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            /**
             * Changes only this row's flag; nothing here recalculates any group or page value when
             * selection changes.
             */
            public final void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public final void setSp1(String sp1) {
                this.sp1 = sp1;
            }

            public final void setStock(int stock) {
                this.stock = stock;
            }
        }
    }
}

/*
 * Holds one page of goods listings: paging numbers plus a list of product rows. Each row reports a
 * view type to the multi-item adapter of the BaseRecyclerViewAdapterHelper library. All fields are
 * public and written directly, with no accessors or checks.
 */
package com.data.yjh.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeGoodsEntity {


    /**
     * Nothing relates these four numbers to each other or to list.size(), so paging logic has to
     * trust the values as set.
     */
    public int pageNum;
    public int pageSize;
    public int total;
    public int totalPage;
    /**
     * Has no initializer, so it is null until assigned.
     */
    public List<ListEntity> list;

    public static class ListEntity  implements MultiItemEntity {
        private static final int TYPE_GOOD = 2;// 商品

        /**
         * Public and starting at 2. getItemType returns it, so assigning another value makes the
         * adapter use whatever layout is registered for that type.
         */
        public int typePage = TYPE_GOOD;


        public String albumPics;
        public int areaId;
        public String areaName;
        public int brandId;
        public String brandName;
        public String channel;
        public int clickTimes;
        public String createTime;
        public int deleteStatus;
        public String detailTitle;
        public int feightTemplateId;
        public int giftGrowth;
        public int giftPoint;
        public int id;
        public String keywords;
        public int lowStock;
        public String manufacturerCode;
        public String name;
        public int newStatus;
        public String note;
        public String pic;
        public int previewStatus;
        public int productAttributeCategoryId;
        public int productCategoryId;
        public String productCategoryName;
        public String productSn;
        public int promotionPerLimit;
        public int promotionType;
        public int publishStatus;
        public int recommandStatus;

        public String season;
        public String serviceIds;
        public int sort;
        public String subTitle;
        public String supportPayType;
        public String type;
        public String unit;
        public int usePointLimit;
        public int verifyStatus;
        public int sale;//销量
        public int stock;//库存
        public double cost;
        public double originalPrice;//原件价格
        public double price;
        public double weight;
        public double coupon;//券

        @Override
        public int getItemType() {
            return typePage;
        }
    }
}

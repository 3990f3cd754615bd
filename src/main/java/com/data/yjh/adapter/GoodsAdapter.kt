package com.data.yjh.adapter

/** The search screens show the same goods rows as the category grid. */
typealias GoodsAdapter = CategoryGoodsAdapter

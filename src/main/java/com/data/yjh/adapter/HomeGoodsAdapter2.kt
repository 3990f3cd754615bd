package com.data.yjh.adapter

/** The old home page's goods list: the same rows as NewHomeGoodsAdapter. */
class HomeGoodsAdapter2 : NewHomeGoodsAdapter()

package com.data.yjh.adapter

/** The goods strip of the two switchable home areas: the same rows as ProductGridAdapter. */
class HomeProductAdapter : ProductGridAdapter()

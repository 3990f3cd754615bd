/*
 * list holds items of type T; total is an integer sent alongside it.
 */
package com.zaltatia.libs.baselib.framework.base.basebean;

import java.util.List;

/**
 * A page of a list: {"list":[...],"total":N}.
 */
public class BaseListEntity<T> {
    public List<T> list;
    public int total;
}

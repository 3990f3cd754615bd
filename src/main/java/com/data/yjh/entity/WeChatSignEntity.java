/*
 * Holds one name and value pair in public fields, set by the constructor but still writable.
 */
package com.data.yjh.entity;

/**
 * 微信签名
 */
public class WeChatSignEntity {
    public String name;
    public String value;

    public WeChatSignEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

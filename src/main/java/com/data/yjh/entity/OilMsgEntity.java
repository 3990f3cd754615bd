/*
 * Response holder: a status code, a message and a nested pair of String fields.
 */
package com.data.yjh.entity;

/**
 * 煤油的实体类
 */
public class OilMsgEntity{


    public int status;
    public String msg;
    public oilMsgBean data;


    public static class oilMsgBean{
        public String drib;
        public String dribfreezed;


    }
}

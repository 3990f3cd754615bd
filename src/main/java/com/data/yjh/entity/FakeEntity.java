/*
 * Pairs a message record with a type string in public fields; there are no methods, and unset
 * fields stay null or 0.
 */
package com.data.yjh.entity;

class FakeEntity {

    public OmsMsgRecordBean omsMsgRecord;
    public String type;

    public static class OmsMsgRecordBean {

        public int id;
        public int uid;
        public String msgType;
        public String msgTitle;
        public String msgContent;
        public String mainContent;
        public String createTime;
        public String status;
        public int deleteStatus;
    }
}

/*
 * Region entry with label, name, pinyin and zip, plus a selected flag and a selection position.
 */
package com.data.yjh.entity;

public class ProvinceBean {
    private String label;
    private String name;
    private String pinyin;
    private String zip;

    /**是否被选中*/
    private boolean isSelect;
    /**二级索引,选中的条目摆放位置*/
    private int selectPosition=-1;

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the first character of pinyin unchanged: "beijing" gives "b" and "Beijing" gives
     * "B". A null pinyin throws NullPointerException and an empty one throws
     * StringIndexOutOfBoundsException.
     */
    public String getNameSort() {
        return pinyin.substring(0,1);
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Returns -1 until setSelectPosition is called, which lies outside any zero-based index.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    public String getZip() {
        return zip;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public String toString() {
        // Includes every field and quotes the strings, so a null zip prints as zip='null'.
        return "ProvinceBean{" +
                "zip='" + zip + '\'' +
                ", label='" + label + '\'' +
                ", name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", isSelect=" + isSelect +
                ", selectPosition=" + selectPosition +
                '}';
    }

}

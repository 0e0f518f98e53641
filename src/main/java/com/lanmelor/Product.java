/*
 * Holds one purchasable item: id, description, price, availability, default flag, subtitle and tag
 * styling. Every field is a String, and toString formats the fields for logging.
 */
package com.lanmelor;

/**
 * 商品
 */
public class Product {

    /**
     * 商品 ID
     */
    public String id;
    /**
     * 商品描述
     */
    public String desc;
    /**
     * 价格
     */
    public String price;

    public String present;
    /**
     * 是否可用
     */
    public String available;

    public String isInitDefault;
    /**
     * 标签文案
     */
    public String tagText;
    /**
     * 标签文字颜色
     */
    public String tagFontColor;
    /**
     * 标签背景颜色
     */
    public String tagBgColor;
    /**
     * 标签图片
     */
    public String tagImage;

    public String subtitle;



    /**
     * Prints fields in this order, with a null field shown as 'null'; subtitle and tagBgColor are
     * not included.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", price='" + price + '\'' +
                ", available='" + available + '\'' +
                ", isInitDefault='" + isInitDefault + '\'' +
                ", tagText='" + tagText + '\'' +
                ", tagFontColor='" + tagFontColor + '\'' +
                ", tagImage='" + tagImage + '\'' +
                ", present='" + present + '\'' +
                '}';
    }
}

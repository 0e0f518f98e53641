package app.reader.chapter;

import java.io.Serializable;

/**
 * 文案标签
 * <p>
 * desc	字段释义	字段说明
 * tag_text	对应标签的文案
 * tag_font_color	对应标签中的文案的字体颜色
 * tag_image	对应标签卡片的背景图
 */
public class TagInfo implements Serializable {
    /**
     * The parsers set every field, using "" for missing keys.
     */
    public String text;
    public String fontColor;
    public String fontColorNight;
    public String image;
    public String imageNight;
}

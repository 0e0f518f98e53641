package app.core.novel.business.shelf.ad.detail;

import app.core.novel.business.shelf.ad.AdExtra;

/**
 * The detail of an ad material ("detail" of a reply's material entry), as the video entry and the
 * reward video read it: info, attrs and material are always there; extra, meta and size only
 * when the reply has them.
 */
public class AdDetail {
    public static class Info {
        public int code;
    }

    public static class Material {
        public String materialId;
    }

    public static class Size {
        public int width;
        public int height;
    }

    public Info detailInfo = new Info();
    public AdAttrs attrs = new AdAttrs();
    public Material material = new Material();
    public AdExtra extra;
    public AdMeta meta;
    public Size size;
}

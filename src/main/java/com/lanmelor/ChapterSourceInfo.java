/*
 * A catalog item that also carries a numeric gid and prints its title, source and gid in toString.
 */
package com.lanmelor;

public class ChapterSourceInfo extends CatalogItem {
    public long gid;

    public ChapterSourceInfo(long gid, String sourceId, String title) {
        // The superclass receives title first and sourceId second, the reverse of this
        // constructor's parameter order.
        super(title, sourceId);
        this.gid = gid;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils3.newBuilder("ChapterSourceInfo:[Title=");
        sb.append(getTitle()).append(", Source=").append(getSource()).append(", Gid=");
        return StringUtils3.appendField(sb, gid, "]");
    }

    // No-op.
    public void setExtra(String extra) {}
}

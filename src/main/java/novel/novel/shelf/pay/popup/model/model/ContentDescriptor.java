package novel.novel.shelf.pay.popup.model.model;

/**
 * The shelf's pay pop-up as the shelf answer describes it: texts, vip state, command and the
 * covers of the first three books.
 */
public class ContentDescriptor implements java.io.Serializable {
    public String title;
    public String content;
    public String btnText;
    public int count;
    public boolean isVip;
    public boolean isCleanY;
    public String vipCmd;
    public String firstCoverUrl;
    public String secondCoverUrl;
    public String thirdCoverUrl;
}

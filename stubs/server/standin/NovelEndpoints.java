/*
 * Stand-in backend (see StandInServer): the novel API (NovelBaseTask: POST /searchbox?action=novel&type=<type>,
 * one form field "data" holding JSON; bare reply {"errno":0,"novel":{"<type>":{...}}}). Books are the ones added to
 * NovelState.books (a run or test adds them); the shelf, read progress, bought chapters, comments and bean balance follow the
 * requests. Beans start at 0 and only a test's own call sets them (the billing stand-in answers unpaid).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NovelEndpoints implements StandInServer.Part {

    public static final class NovelState {
        public final Map<String, Book> books = new LinkedHashMap<>();
        /** gid -> [chapter id, read time] of the books on the shelf. */
        public final Map<String, String[]> shelf = new LinkedHashMap<>();
        /** The shelf's preset books ("shelfget" preset: {"gid", "title", ...} each) that "shelfget" serves. */
        public final JsonArray preset = new JsonArray();
        public final Set<String> bought = new HashSet<>();
        /** Books (gids) whose last buy asked for autobuy: their paid chapters are bought as they are fetched while the beans cover them. */
        public final Set<String> autobuy = new HashSet<>();
        public int beans;
        public long syncTime;
        /** The reader banner's ad materials ({"type_detail": ..., "info": {...}}) that "bannerad" serves. */
        public final JsonArray bannerMaterials = new JsonArray();
        /** Product ids of the cashier orders asked for (VIP / ad-free purchases); paying one is the wallet's. */
        public final List<String> orders = new ArrayList<>();
        /** The new user's one-day free reading: granted once; couponPicture is the picture the reply names. */
        public boolean guestCouponGranted;
        public String couponPicture = "";
        /** The scroll reader's ad page spacing (one ad page after this many pages) that "piratedcontentextra" serves; 0: none. */
        public int readerAdFreq;
        /** The reward video ads' materials that "rewardad" serves, one "ad_info" each (its "info" is the material as JSON text). */
        public final JsonArray rewardMaterials = new JsonArray();
        /** gid -> the book's comments ({commentid, uname, content, up_count, create_time} each) that "comment" lists and adds to. */
        public final Map<String, JsonArray> comments = new LinkedHashMap<>();
        /** Site books' chapters ("gid/cid") whose title the site's filter caught: "piratedcontent" answers status -3, the text masked. */
        public final Set<String> filtered = new HashSet<>();
    }

    public static final class Book {
        public final String gid, name, author;
        public final List<String[]> chapters = new ArrayList<>(); // {cid, title, content, price}
        /** Percent off every chapter's price (0: none); the pay page and the download list show it as their discount detail. */
        public int discount;

        public Book(String gid, String name, String author) {
            this.gid = gid;
            this.name = name;
            this.author = author;
        }

        public Book chapter(String cid, String title, String content, int price) {
            chapters.add(new String[]{cid, title, content, String.valueOf(price)});
            return this;
        }

        /** What a chapter costs, its discount taken off. */
        int price(String[] c) {
            return Integer.parseInt(c[3]) * (100 - discount) / 100;
        }

        String[] find(String cid) {
            for (String[] c : chapters) {
                if (c[0].equals(cid)) {
                    return c;
                }
            }
            return null;
        }
    }

    @Override
    public void register(StandInServer s) {
        // the download list's explanation page (下载说明)
        s.post("/novel/download-explain", r -> new StandInServer.Raw("<html><body><h3>下载说明</h3><p>已购买和免费的章节可下载，"
                + "付费章节先购买再下载；下载的章节可离线阅读。</p></body></html>"));
        s.post("/searchbox", r -> {
            NovelState n = r.state.novel;
            JsonObject data = data(r);
            String type = r.str("type");
            JsonObject part = new JsonObject();
            part.addProperty("status", 0);
            Book book = n.books.get(str(data, "gid"));
            String cid = str(data, "cid");
            String[] chapter = book == null ? null : book.find(cid);
            int price = chapter == null ? 0 : book.price(chapter);
            boolean open = chapter != null && (price == 0 || n.bought.contains(book.gid + "/" + chapter[0]));
            JsonArray dataset = new JsonArray();
            switch (type) {
                case "syncshelf":
                    if (data.has("delall")) {
                        n.shelf.clear();
                    }
                    JsonObject progress = data.has("progress") && data.get("progress").isJsonObject()
                            ? data.getAsJsonObject("progress") : new JsonObject();
                    for (String gid : str(data, "gids").split("_")) {
                        JsonArray p = progress.has(gid) ? progress.getAsJsonArray(gid) : null;
                        if (!gid.isEmpty()) {
                            n.shelf.put(gid, new String[]{p == null ? "" : p.get(0).getAsString(), p == null ? "0" : p.get(1).getAsString()});
                        }
                    }
                    n.syncTime = System.currentTimeMillis() / 1000;
                    // fall through: the reply lists the shelf as it stands now
                case "shelfget":
                    part.addProperty("synctime", String.valueOf(n.syncTime));
                    if (n.preset.size() > 0) {
                        part.add("preset", n.preset);
                    }
                    for (Map.Entry<String, String[]> e : n.shelf.entrySet()) {
                        Book b = n.books.get(e.getKey());
                        JsonObject item = b == null ? new JsonObject() : info(b);
                        item.addProperty("gid", e.getKey());
                        item.addProperty("last_read_chapter_id", e.getValue()[0]);
                        item.addProperty("last_read_time", e.getValue()[1]);
                        item.addProperty("book_type", bookType(e.getKey()));
                        dataset.add(item);
                    }
                    break;
                case "bookinfo":
                    if (book != null) {
                        dataset.add(info(book));
                    }
                    break;
                case "directory":
                    if (book == null) {
                        return reply(type, 1, part);
                    }
                    JsonArray items = new JsonArray();
                    for (String[] c : book.chapters) {
                        JsonObject item = new JsonObject();
                        item.addProperty("cid", c[0]);
                        item.addProperty("title", c[1]);
                        item.addProperty("ctsrc", c[0]);
                        item.addProperty("free", "0".equals(c[3]) || n.bought.contains(book.gid + "/" + c[0]) ? "1" : "0");
                        items.add(item);
                    }
                    part.add("items", items);
                    part.addProperty("explain_url", r.baseUrl() + "/novel/download-explain");
                    return reply(type, 0, part);
                case "piratedchapter":
                    // The scroll reader's catalogue: the book's chapters as dataset.items.
                    if (book == null) {
                        return reply(type, 1, part);
                    }
                    JsonArray catalogue = new JsonArray();
                    for (String[] c : book.chapters) {
                        JsonObject item = new JsonObject();
                        item.addProperty("cid", c[0]);
                        item.addProperty("title", c[1]);
                        catalogue.add(item);
                    }
                    JsonObject set = new JsonObject();
                    set.add("items", catalogue);
                    part.add("dataset", set);
                    return apiReply(type, part);
                case "piratedcontent":
                    // The scroll reader's chapter text (the same rules as "chapter").
                    if (chapter == null) {
                        return reply(type, 1, part);
                    }
                    part.addProperty("title", chapter[1]);
                    if (n.filtered.contains(book.gid + "/" + cid)) {
                        part.addProperty("content", "******");
                        part.addProperty("status", -3);
                        return apiReply(type, part);
                    }
                    part.addProperty("content", open ? chapter[2] : "");
                    part.addProperty("status", open ? 0 : 1);
                    return apiReply(type, part);
                case "piratedcontentextra":
                    // The scroll reader's extras of a book, the parts the request names in "infos": "adbanner" (one ad
                    // page after every readerAdFreq pages) and "ttsad" (voice ad settings, none set); none while no
                    // spacing is set.
                    if (book == null || n.readerAdFreq == 0) {
                        return reply(type, 1, part);
                    }
                    JsonObject extra = new JsonObject();
                    extra.addProperty("gid", book.gid);
                    for (String info : str(data, "infos").split("\\|")) {
                        if (info.equals("adbanner")) {
                            JsonObject banner = new JsonObject();
                            banner.addProperty("ad_freq", n.readerAdFreq);
                            extra.add("adbanner", banner);
                        } else if (info.equals("ttsad")) {
                            extra.add("ttsad", new JsonObject());
                        }
                    }
                    part.add("dataset", extra);
                    return apiReply(type, part);
                case "chapter":
                    if (chapter == null) {
                        return reply(type, 1, part);
                    }
                    if (!open && n.autobuy.contains(book.gid) && n.beans >= price) {
                        n.beans -= price;
                        n.bought.add(book.gid + "/" + chapter[0]);
                        open = true;
                    }
                    part.addProperty("title", chapter[1]);
                    part.addProperty("source", chapter[0]); // the chapter's source id (the page reader's content answer needs one)
                    // an unpaid chapter: status 102 ("not paid"), its first half as the preview and the buy info
                    part.addProperty("content", open ? chapter[2] : chapter[2].substring(0, chapter[2].length() / 2));
                    part.addProperty("status", open ? 0 : 102);
                    part.addProperty("affordable", n.beans >= price ? 1 : 0);
                    if (!open) {
                        JsonObject offer = discount(book, Integer.parseInt(chapter[3]), price);
                        part.addProperty("buy_info", "{\"buy_type\":\"chapter\",\"cost_beans\":" + price + ",\"need_pay_beans\":" + price
                                + ",\"affordable\":" + (n.beans >= price ? 1 : 0) + (offer == null ? "" : ",\"discount\":" + offer) + "}");
                    }
                    return reply(type, 0, part);
                case "chapterbuy":
                case "buy":
                    if (chapter == null) {
                        return reply(type, 1, part);
                    }
                    int count = Math.max(1, data.has("chapter_info") ? data.get("chapter_info").getAsInt() : 1);
                    List<String[]> wanted = new ArrayList<>();
                    int cost = 0;
                    for (int i = book.chapters.indexOf(chapter); i >= 0 && i < book.chapters.size() && wanted.size() < count; i++) {
                        String[] c = book.chapters.get(i);
                        if (!n.bought.contains(book.gid + "/" + c[0]) && !"0".equals(c[3])) {
                            wanted.add(c);
                            cost += book.price(c);
                        }
                    }
                    JsonObject buy = new JsonObject();
                    buy.addProperty("chapter", chapter[1]);
                    buy.addProperty("bean_count", cost);
                    buy.addProperty("charge_beans", n.beans); // the beans held, as "multibuy" answers
                    buy.addProperty("bean_balance", n.beans);
                    buy.addProperty("affordable", n.beans >= cost ? 1 : 0);
                    buy.addProperty("need_pay_charge_beans", Math.max(0, cost - n.beans));
                    if (type.equals("chapterbuy")) {
                        dataset.add(buy);
                        break;
                    }
                    if (!data.has("chapter_info")) {
                        // the pay page's buy info (ChapterBuyRequest names no count): the batch options from cid on,
                        // 10, 50 and 100 chapters below what is left unpaid, then all that is left; nothing is bought
                        buy.addProperty("chapter_detail", batchOptions(n, book, chapter));
                        part.add("data", buy);
                        return reply(type, 0, part);
                    }
                    if (n.beans < cost) {
                        part.addProperty("status", 2); // insufficient balance: nothing bought
                    } else {
                        n.beans -= cost;
                        for (String[] c : wanted) {
                            n.bought.add(book.gid + "/" + c[0]);
                        }
                        if ("1".equals(str(data, "autobuy"))) {
                            n.autobuy.add(book.gid);
                        } else {
                            n.autobuy.remove(book.gid);
                        }
                        buy.addProperty("bean_balance", n.beans);
                    }
                    part.add("data", buy);
                    return reply(type, 0, part);
                case "multibuy": // the download list's price of the chosen chapters not bought yet; a chapter_count buys them
                    int total = 0, full = 0;
                    List<String> unpaid = new ArrayList<>();
                    for (String c : str(data, "cids").split("\\|")) {
                        String[] ch = book == null ? null : book.find(c);
                        if (ch != null && !n.bought.contains(book.gid + "/" + c) && !"0".equals(ch[3])) {
                            unpaid.add(book.gid + "/" + c);
                            total += book.price(ch);
                            full += Integer.parseInt(ch[3]);
                        }
                    }
                    if (data.has("chapter_count") && data.get("chapter_count").getAsInt() > 0 && n.beans >= total) {
                        n.beans -= total; // bought with the beans held: nothing is left to pay for them
                        n.bought.addAll(unpaid);
                        total = 0;
                    }
                    JsonObject detail = new JsonObject();
                    detail.addProperty("need_pay_charge_beans", total);
                    JsonObject listOffer = discount(book, full, total);
                    if (listOffer != null) {
                        detail.add("discount", listOffer);
                    }
                    part.add("detail", detail);
                    part.addProperty("bean_balance", n.beans);
                    part.addProperty("charge_beans", n.beans);
                    return reply(type, 0, part);
                case "beanproduct":
                    int need = data.has("need_beans") ? data.get("need_beans").getAsInt() : 0;
                    // the recharge panel shows rechargeBeans and coupons as the balance held (no coupons here)
                    JsonObject product = new JsonObject();
                    product.addProperty("shortBeans", String.valueOf(Math.max(0, need - n.beans)));
                    product.addProperty("rechargeBeans", String.valueOf(n.beans));
                    product.addProperty("coupons", "0");
                    product.add("products", new JsonArray());
                    dataset.add(product);
                    break;
                case "comment":
                    dataset.add(comment(n, data));
                    break;
                case "addguestcoupon":
                    part.addProperty("got_guest_oneday_free", n.guestCouponGranted ? 0 : 1);
                    part.addProperty("tip", n.guestCouponGranted ? "已领取过" : "领取成功");
                    part.addProperty("success_img_url", n.guestCouponGranted ? "" : n.couponPicture);
                    n.guestCouponGranted = true;
                    return reply(type, 0, part);
                case "polymercashierpurchase": {
                    // The cashier order (read from the reply's "data"); no payment happens here.
                    n.orders.add(str(data, "product_id"));
                    JsonObject order = new JsonObject();
                    order.addProperty("product_id", str(data, "product_id"));
                    order.addProperty("price", str(data, "price"));
                    JsonObject reply = new JsonObject();
                    reply.addProperty("is_login", 1);
                    reply.add("order", order);
                    JsonObject all = new JsonObject();
                    all.addProperty("errno", 0);
                    all.add("data", reply);
                    return new StandInServer.Raw(all.toString());
                }
                case "bannerad":
                    JsonObject config = new JsonObject();
                    JsonObject barTime = new JsonObject();
                    barTime.addProperty("banner_time", "30"); // seconds until the reader asks for the next banner
                    config.add("bar_time", barTime);
                    config.add("materials", n.bannerMaterials.deepCopy());
                    dataset.add(config);
                    break;
                case "rewardad":
                    JsonArray adInfo = new JsonArray();
                    for (int i = 0; i < n.rewardMaterials.size(); i++) {
                        JsonObject ad = new JsonObject();
                        ad.addProperty("info", n.rewardMaterials.get(i).toString());
                        adInfo.add(ad);
                    }
                    JsonObject ads = new JsonObject();
                    ads.add("ad_info", adInfo);
                    dataset.add(ads);
                    break;
                default:
                    return reply(type, 1, part);
            }
            part.add("dataset", dataset);
            return reply(type, 0, part);
        });
    }

    /** A book's comments: subType 0 lists page "pagenum" of "count" ({"rec", "totalnum"}), 1 adds one ({"commentid"}). */
    private static JsonObject comment(NovelState n, JsonObject data) {
        JsonArray all = n.comments.computeIfAbsent(str(data, "gid"), gid -> new JsonArray());
        JsonObject reply = new JsonObject();
        if ("1".equals(str(data, "subType"))) {
            JsonObject c = new JsonObject();
            c.addProperty("commentid", String.valueOf(all.size() + 1));
            c.addProperty("uname", str(data, "uname"));
            c.addProperty("content", str(data, "content"));
            c.addProperty("up_count", 0);
            c.addProperty("create_time", "刚刚");
            all.add(c);
            reply.addProperty("commentid", c.get("commentid").getAsString());
            return reply;
        }
        int count = data.has("count") ? data.get("count").getAsInt() : 20;
        int from = (data.has("pagenum") ? data.get("pagenum").getAsInt() : 0) * count;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + count; i++) {
            page.add(all.get(i));
        }
        reply.add("rec", page);
        reply.addProperty("totalnum", all.size());
        return reply;
    }

    /** A shelf book's kind by the server's numbering: its own books (legal) have gids 4294967295 to 10^10, the others are transcoded. */
    private static String bookType(String gid) {
        try {
            long id = Long.parseLong(gid);
            return id >= 0xffffffffL && id <= 10_000_000_000L ? "legal" : "pirated";
        } catch (NumberFormatException e) {
            return "pirated";
        }
    }

    private static JsonObject info(Book b) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", b.gid);
        o.addProperty("bookname", b.name);
        o.addProperty("author", b.author);
        o.addProperty("content_type", "1");
        o.addProperty("book_new_chapter_name", b.chapters.isEmpty() ? "" : b.chapters.get(b.chapters.size() - 1)[1]);
        return o;
    }

    private static JsonObject data(StandInServer.Request r) {
        String raw = r.str("_raw");
        try {
            for (String pair : raw.split("&")) {
                if (pair.startsWith("data=")) {
                    return JsonParser.parseString(URLDecoder.decode(pair.substring(5), "UTF-8")).getAsJsonObject();
                }
            }
            return r.body.has("data") ? JsonParser.parseString(r.str("data")).getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * The batch options ({"detail":[...]}) over the unpaid chapters of book from chapter from on, priced at the beans held,
     * each with its discount detail when the book has a discount.
     */
    private static String batchOptions(NovelState n, Book book, String[] from) {
        List<String[]> left = new ArrayList<>();
        for (int i = book.chapters.indexOf(from); i < book.chapters.size(); i++) {
            String[] c = book.chapters.get(i);
            if (!n.bought.contains(book.gid + "/" + c[0]) && !"0".equals(c[3])) {
                left.add(c);
            }
        }
        List<Integer> counts = new ArrayList<>();
        for (int count : new int[]{10, 50, 100}) {
            if (count < left.size()) {
                counts.add(count);
            }
        }
        if (!left.isEmpty()) {
            counts.add(left.size());
        }
        JsonArray detail = new JsonArray();
        for (int count : counts) {
            int cost = 0, full = 0;
            for (String[] c : left.subList(0, count)) {
                cost += book.price(c);
                full += Integer.parseInt(c[3]);
            }
            JsonObject option = new JsonObject();
            option.addProperty("chapter", count + "章");
            option.addProperty("chapter_info", count);
            option.addProperty("bean_count", cost);
            option.addProperty("affordable", n.beans >= cost ? 1 : 0);
            option.addProperty("need_pay_charge_beans", cost); // what the option costs (its 实付); short_of_beans is what the balance lacks
            option.addProperty("short_of_beans", Math.max(0, cost - n.beans));
            option.addProperty("buy_btn_text", n.beans >= cost ? "购买" : "充值并购买");
            JsonObject offer = discount(book, full, cost); // the option's 优惠详情, as the pay page's
            if (offer != null) {
                option.add("discount", offer);
            }
            detail.add(option);
        }
        JsonObject all = new JsonObject();
        all.add("detail", detail);
        return all.toString();
    }

    /**
     * The discount detail ("discount") of a price of full beans that costs paid with the book's discount: the full
     * price, the discount and what is paid; null when the book has none.
     */
    private static JsonObject discount(Book book, int full, int paid) {
        if (book == null || book.discount == 0 || full == 0) {
            return null;
        }
        JsonObject d = JsonParser.parseString("{\"title\":\"优惠详情\",\"details\":[{\"desc\":\"原价\"},{\"desc\":\"折扣优惠\"}],"
                + "\"sum-up\":{\"desc\":\"实付\"},\"saveall\":{}}").getAsJsonObject();
        d.getAsJsonArray("details").get(0).getAsJsonObject().addProperty("val", full + "书豆");
        d.getAsJsonArray("details").get(1).getAsJsonObject().addProperty("val", "-" + (full - paid) + "书豆");
        d.getAsJsonObject("sum-up").addProperty("val", paid + "书豆");
        d.getAsJsonObject("saveall").addProperty("desc", "已为你节省" + (full - paid) + "书豆");
        return d;
    }

    /** The scroll reader's calls (ApiClient) read the reply's "data": {"errno":0,"data":{"novel":{"<type>":{...}}}}. */
    private static StandInServer.Raw apiReply(String type, JsonObject part) {
        JsonObject novel = new JsonObject();
        novel.add(type, part);
        JsonObject data = new JsonObject();
        data.add("novel", novel);
        JsonObject all = new JsonObject();
        all.addProperty("errno", 0);
        all.add("data", data);
        return new StandInServer.Raw(all.toString());
    }

    private static StandInServer.Raw reply(String type, int errno, JsonObject part) {
        JsonObject novel = new JsonObject();
        novel.add(type, part);
        JsonObject all = new JsonObject();
        all.addProperty("errno", errno);
        all.add("novel", novel);
        return new StandInServer.Raw(all.toString());
    }
}

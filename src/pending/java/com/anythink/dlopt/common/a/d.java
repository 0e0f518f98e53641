/*
 * Keeps offer objects j and stored records ab in step, using storage c_3. Most work is posted
 * through d_3 as tasks: status queries, record update and delete, cleanup of downloaded files, and
 * a delayed check of installed packages. Records are turned into offers by the private a(ab), and
 * offers back into records by e(j). Offers are looked up and deleted by their field o. HTTP Range
 * results are kept per URL in e_3, which is shared by the caller thread and the posted tasks.
 * Offer state changes are broadcast only to this app's own package.
 */
package com.anythink.dlopt.common.a;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;

import com.anythink.core.common.g.ab;
import com.anythink.core.common.g.be;
import com.anythink.core.common.g.r;
import com.anythink.core.common.g.t;
import com.anythink.core.common.k_2;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class d {

    public static final String a_4 = d.class.getSimpleName();
    private final Context b_4;
    private final com.anythink.core.common.d.g c_3;
    private final com.anythink.core.common.t.b.b d_3;
    /**
     * Range support cache: URL -> Pair(contentLength, rangeSupported)
     */
    private final ConcurrentHashMap<String, Pair<Integer, Boolean>> e_3;

    public d(Context context, com.anythink.core.common.d.g storage) {
        this.b_4 = context;
        this.c_3 = storage;
        this.d_3 = com.anythink.core.common.t.b.b.a();
        this.e_3 = new ConcurrentHashMap<>();
    }

    // ========================
    // Callback interfaces
    // ========================

    public interface b {
        void a(List<j> offers);
    }

    public interface a {
        void onCallback(j offer);
    }

    // ========================
    // Task execution
    // ========================

    private void b(Runnable task) {
        d_3.a(task, 13);
    }

    private static void c(Runnable task) {
        com.anythink.core.common.c.t.b().b(task);
    }

    // ========================
    // File cleanup
    // ========================

    /**
     * Delete the downloaded files of all stored records and their part files, then run the callback.
     */
    public final void a(final Runnable callback) {
        b(new Runnable() {
            @Override
            public final void run() {
                try {
                    // When there are no records, the callback runs and c_3.e() is skipped.
                    List<ab> allRecords = c_3.a();
                    if (allRecords.size() == 0) {
                        if (callback != null) callback.run();
                        return;
                    }
                    List<File> filesToDelete = new ArrayList<>();
                    for (int i = 0; i < allRecords.size(); i++) {
                        ab record = allRecords.get(i);
                        String downloadPath = record.g();
                        File downloadedFile = new File(downloadPath);
                        if (downloadedFile.exists()) {
                            filesToDelete.add(downloadedFile);
                        }
                        // Part files are numbered from 0 to h()-1. A record with h() of 3 checks
                        // three part paths built by c.b.a(path, 0..2), and adds only those that
                        // exist.
                        int segments = record.h();
                        for (int j = 0; j < segments; j++) {
                            String partPath = com.anythink.dlopt.common.c.b.a(downloadPath, j);
                            File f = new File(partPath);
                            if (f.exists()) {
                                filesToDelete.add(new File(partPath));
                            }
                        }
                    }
                    // The results of delete() are not checked, so a file that cannot be deleted
                    // stays behind while c_3.e() still runs.
                    for (int k = 0; k < filesToDelete.size(); k++) {
                        File file = filesToDelete.get(k);
                        file.getName();
                        file.delete();
                    }
                    c_3.e();
                    if (callback != null) callback.run();
                } catch (Throwable e) {
                    e.getMessage();
                    if (callback != null) callback.run();
                }
            }
        });
    }

    // ========================
    // Installed check
    // ========================

    /**
     * Schedule a delayed check for newly installed apps.
     */
    public final void a() {
        Random rnd = new Random();
        // nextInt(121) returns 0 to 120, giving a delay of 60 to 180 seconds. A draw of 45 waits
        // 105 s, which is passed on as 105000 ms.
        int delaySeconds = rnd.nextInt(121) + 60;
        d_3.a(new Runnable() {
            @Override
            public final void run() {
                List<ab> installedOffers = c_3.b();
                if (installedOffers.size() == 0) return;
                String ownPackage = b_4.getPackageName();
                for (int i = 0; i < installedOffers.size(); i++) {
                    ab offer = installedOffers.get(i);
                    offer.o();
                    offer.B();
                    // Only records for which c.a.a reports a match for offer.o() are reported and
                    // updated; the others are left as they are.
                    if (com.anythink.dlopt.common.c.a.a(b_4, offer.o())) {
                        boolean isImporter = TextUtils.equals(ownPackage,
                                com.anythink.dlopt.common.c.a.b(b_4, offer.o()));
                        // The duration is measured from offer.B() to now. It is 0 when B() is not
                        // positive, so a missing time never gives a negative duration.
                        long duration = offer.B() > 0 ?
                                System.currentTimeMillis() - offer.B() : 0;
                        // The code 2 is sent when the package name returned by c.a.b equals this
                        // app's own package, and 3 otherwise.
                        int installed = isImporter ? 2 : 3;
                        com.anythink.core.common.s.e.a(offer.l(), null, offer.d(),
                                offer.f(), offer.e(), offer.L(), offer.m(), offer.o(),
                                duration, 2, installed);
                        // Setting l(1) and writing the record back with c_3.b keeps the stored
                        // state in step with what was just reported.
                        offer.l(1);
                        offer.o();
                        c_3.b(offer);
                    }
                }
            }
        }, delaySeconds * 1000, 13);
    }

    // ========================
    // Paused, loading and failed offers
    // ========================

    private void c(b callback) {
        if (c_3 != null) {
            // By the status mapping in a(c.e), 7, 4 and 6 stand for pause or stop, loading and
            // fail. These are read with ordering 1, while the other two queries use 0.
            List<Integer> flags = new ArrayList<>();
            flags.add(7);
            flags.add(4);
            flags.add(6);
            a(flags, 1, callback);
        }
    }

    // ========================
    // Finished offers
    // ========================

    public final void b(b callback) {
        if (c_3 != null) {
            List<Integer> flags = new ArrayList<>();
            // Status 5 is the code that a(c.e) gives to FINISH.
            flags.add(5);
            a(flags, 0, callback);
        }
    }

    // ========================
    // Finished and installed offers
    // ========================

    public final void a(b callback) {
        // Unlike the other queries, a null callback returns before any task is posted. When c_3 is
        // null, the callback is never called.
        if (callback == null) return;
        if (c_3 != null) {
            List<Integer> flags = new ArrayList<>();
            flags.add(5);
            // Status 2 is the code for INSTALLED, so this query returns finished and installed
            // offers together.
            flags.add(2);
            a(flags, 0, callback);
        }
    }

    // ========================
    // Range support check
    // ========================

    /**
     * Get cached range info for a URL.
     * @return Pair of (contentLength, rangeSupported), or null if not cached.
     */
    public final Pair<Integer, Boolean> a(String url) {
        // An empty or null URL never reaches the map, because ConcurrentHashMap does not accept
        // null keys.
        if (TextUtils.isEmpty(url)) return null;
        if (e_3 != null) {
            return e_3.get(url);
        }
        return null;
    }

    /**
     * Store Range check result in cache.
     */
    public final void a(String url, int contentLength, boolean isResumable) {
        if (e_3 != null) {
            // Both the length and the flag are stored together. A later cache hit restores exactly
            // the pair written here, which can include a length of -1.
            e_3.put(url, new Pair<>(contentLength, isResumable));
        }
    }

    /**
     * Check whether the server supports HTTP Range requests for a given URL.
     * Results are cached to avoid repeated HEAD requests.
     *
     * @param offer    the offer whose URL to check
     * @param callback callback with the updated offer (content length and range support set)
     */
    public final void a(final j offer, final a callback) {
        if (offer == null) return;
        final String url = offer.b_4;
        // The callback is invoked directly on every path that gets this far, so callers pass a
        // non-null one.
        if (TextUtils.isEmpty(url)) {
            callback.onCallback(offer);
            return;
        }
        // Check cache first
        Pair<Integer, Boolean> cached = a(url);
        // On a cache hit the offer is filled in and the callback runs before this method returns.
        // On a miss the callback runs later, from the task passed to b().
        if (cached != null) {
            offer.h = cached.first.intValue();
            offer.a(cached.second.booleanValue());
            callback.onCallback(offer);
            return;
        }
        // Cache miss - perform HEAD request on background thread
        b(new Runnable() {
            @Override
            public final void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("HEAD");
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // HttpURLConnection returns -1 when the length is unknown, and that -1 is
                    // stored in offer.h as it is.
                    int contentLength = conn.getContentLength();
                    offer.h = contentLength;

                    String acceptRanges = conn.getHeaderField("Accept-Ranges");
                    // The header must equal "bytes" exactly, so a missing header or any other
                    // value marks the offer as not resumable.
                    if (acceptRanges != null && acceptRanges.equals("bytes")) {
                        offer.a(true);
                    } else {
                        offer.a(false);
                    }
                    // Cache the result
                    d.this.a(url, contentLength, offer.q());
                } catch (Throwable e) {
                    e.getMessage();
                    // HEAD failed - nothing is cached, so a later call retries the request.
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                callback.onCallback(offer);
            }
        });
    }

    // ========================
    // Single offer query
    // ========================

    /**
     * Get a single offer by its key.
     */
    public final void a(final String offerKey, final a callback) {
        b(new Runnable() {
            @Override
            public final void run() {
                if (c_3 != null) {
                    // The callback receives the converted offer, or null when nothing is stored
                    // under the key or c_3 is missing.
                    ab record = c_3.a(offerKey);
                    if (callback != null) {
                        if (record != null) {
                            callback.onCallback(d.a(d.this, record));
                        } else {
                            callback.onCallback(null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onCallback(null);
                    }
                }
            }
        });
    }

    // ========================
    // Storage operations
    // ========================

    /**
     * Store a record that holds only the offer key and {@code g}.
     */
    public final void b(final j offer) {
        b(new Runnable() {
            @Override
            public final void run() {
                if (c_3 != null) {
                    ab record = new ab();
                    // Only the key o and field g are written, so the record passed to c_3.a holds
                    // none of the offer's other fields.
                    record.f(offer.o);
                    record.c(offer.g);
                    c_3.a(record);
                }
            }
        });
    }

    /**
     * Update an existing offer record in the database.
     */
    public final void a(final j offer) {
        // A null offer returns before posting. Conversion or storage errors inside the task are
        // swallowed, leaving the stored record unchanged.
        if (offer == null) return;
        b(new Runnable() {
            @Override
            public final void run() {
                if (c_3 != null) {
                    try {
                        c_3.b(e(offer));
                    } catch (Throwable e) {
                        e.getMessage();
                    }
                }
            }
        });
    }

    /**
     * Delete an offer record from the database.
     */
    public final void c(final j offer) {
        b(new Runnable() {
            @Override
            public final void run() {
                if (c_3 != null && offer != null) {
                    // Deletion is keyed by o, the same field used for lookups and written first by
                    // e(j).
                    c_3.b(offer.o);
                }
            }
        });
    }

    // ========================
    // Offer query (with callback)
    // ========================

    private void a(final List<Integer> statuses, final int orderBy, final b callback) {
        b(new Runnable() {
            @Override
            public final void run() {
                List<j> offers = new ArrayList<>();
                // The callback always runs, with an empty list when nothing matches. Each record
                // is converted with the private a(ab), which also loads icons.
                List<ab> records = c_3.a(statuses, orderBy);
                if (records.size() > 0) {
                    for (int ri = 0; ri < records.size(); ri++) {
                        ab record = records.get(ri);
                        j offer = d.a(d.this, record);
                        offers.add(offer);
                    }
                }
                if (callback != null) {
                    callback.a(offers);
                }
            }
        });
    }

    // ========================
    // Broadcast
    // ========================

    /**
     * Send a broadcast intent for an offer state change.
     *
     * @param action broadcast action string
     * @param offer  the offer
     */
    public final void a(String action, j offer) {
        if (offer == null || b_4 == null) return;
        // The action is recorded on the offer before sending, so d() can tell which broadcast went
        // out last.
        offer.f(action);
        Intent intent = new Intent();
        intent.setAction(action);
        // Limiting the intent to this app's package keeps the broadcast from reaching other apps.
        intent.setPackage(b_4.getPackageName());
        intent.putExtra("receiver_extra_offer_id", offer.f);
        intent.putExtra("receiver_extra_click_id", offer.n);
        k_2.a(b_4).a(intent);
    }

    /**
     * Send the broadcasts that follow the offer's last action: both actions when none is known,
     * only the second one after the first.
     */
    public final void d(final j offer) {
        if (offer == null) return;
        b(new Runnable() {
            @Override public final void run() {
                // The stored record's M() is used only when the offer itself has no action. For
                // example, an offer with no action and no record gets action_1 followed by
                // action_2.
                String action = offer.C();
                if (TextUtils.isEmpty(action) && d.a(d.this) != null) {
                    ab record = d.a(d.this).a(offer.o);
                    if (record != null) action = record.M();
                }
                if (TextUtils.isEmpty(action)) {
                    d.this.a("at_offer_action_1", offer);
                    d.this.a("at_offer_action_2", offer);
                    return;
                }
                // After action_1 only action_2 is sent. Any other action, such as action_2 itself,
                // sends nothing, so the pair is not sent twice.
                if (action.equals("at_offer_action_1")) {
                    d.this.a("at_offer_action_2", offer);
                }
            }
        });
    }

    /**
     * These static accessors give the anonymous tasks access to the private storage, context and
     * conversion.
     */
    public static com.anythink.core.common.d.g a(d controller) {
        return controller.c_3;
    }

    public static Context b(d controller) {
        return controller.b_4;
    }

    // ========================
    // Conversion
    // ========================

    public static j a(d controller, ab record) {
        return controller.a(record);
    }

    private j a(final ab record) {
        j offer = new j();

        // Anonymous be and t instances that carry the record's data
        be appConfig = new be() {
            @Override
            public final int b() { return record.z(); }
            @Override
            public final String a() { return null; }
        };

        t networkConfig = new t() {};

        // Offer core fields
        offer.o = record.j();
        offer.n = record.k();
        offer.a = record.l();
        offer.f = record.m();
        offer.b_4 = record.n();
        offer.e_3 = record.o();
        offer.c_3 = record.p();
        offer.p = record.x();
        offer.r = record.r();
        offer.q = record.s();
        offer.l = record.w();
        offer.g = record.F();
        // Fields are copied from the record's getters into the offer's own fields before any
        // setters run.
        offer.h = record.G();

        // Offer config fields
        offer.a(record.g());
        offer.a(record.h());
        offer.a(record.i());
        offer.b(record.d());
        offer.c(record.e());
        offer.d(record.f());
        offer.c(record.a());
        offer.d(record.b());
        offer.e(record.c());
        offer.f(record.M());
        offer.f(record.E());

        // Time fields
        long installTime = record.A();
        // The times are set only when positive. The duration is B() minus A(), kept only when
        // positive: A=1000 and B=4000 give 3000, while B=0 is skipped.
        if (installTime > 0) offer.a(installTime);
        long finishTime = record.B();
        if (finishTime > 0) offer.b(finishTime);
        long actualDuration = record.B() - record.A();
        if (actualDuration > 0) offer.i = actualDuration;

        // t fields
        networkConfig.E(record.t());
        networkConfig.F(record.u());
        networkConfig.X(record.C());
        networkConfig.Y(record.H());
        networkConfig.Z(record.I());
        networkConfig.c(record.J());
        appConfig.c(networkConfig);

        // be fields
        appConfig.o(record.v());
        appConfig.aa(record.K());
        appConfig.x(record.o());
        appConfig.k(record.m());
        appConfig.U(record.L());
        appConfig.n(record.N());

        offer.j = appConfig;

        // Icon loading
        try {
            if (!TextUtils.isEmpty(record.v())) {
                // The icon is 50 dp, converted to pixels for the screen, so at density 2.0 it is
                // requested as a 100 by 100 image.
                int iconSize = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 50, b_4.getResources().getDisplayMetrics());
                offer.d = com.anythink.core.common.res.b.a(b_4).a(
                        new com.anythink.core.common.res.e(1, appConfig.z()),
                        iconSize,
                        iconSize);
            }

            // The provider is built by reflection from the class name that e(j) stored, which
            // requires a public no-argument constructor. It shares one try with the icon load, so
            // an icon failure also skips the provider.
            String providerClassName = record.q();
            if (!TextUtils.isEmpty(providerClassName)) {
                offer.m = (com.anythink.core.common.j.b) Class
                        .forName(providerClassName).newInstance();
            }
        } catch (Throwable e) {
            e.getMessage();
        }

        // Set status flags
        a(record.D(), offer);

        return offer;
    }

    private static void a(int status, j offer) {
        if (status == 4) {
            offer.j();
        } else if (status == 5) {
            offer.m();
        } else if (status == 6) {
            offer.o();
        } else if (status == 2) {
            offer.n();
        } else if (status == 7) {
            offer.l();
        }
    }

    /**
     * PAUSE and STOP both map to 7, so converting back through a(int, j) cannot tell them apart.
     * Any other state gives 0, which a(int, j) ignores.
     */
    private static int a(c.e finishedState) {
        if (finishedState == c.e.LOADING) {
            return 4;
        } else if (finishedState == c.e.FINISH) {
            return 5;
        } else if (finishedState == c.e.FAIL) {
            return 6;
        } else if (finishedState == c.e.INSTALLED) {
            return 2;
        } else if (finishedState == c.e.PAUSE || finishedState == c.e.STOP) {
            // PAUSE and STOP share one status code
            return 7;
        }
        return 0;
    }

    /**
     * Builds a record from the offer, writing the same fields in the same order as e(j).
     */
    private static ab f(j offer) {
        ab record = new ab();
        record.f(offer.o);
        record.g(offer.n);
        record.h(offer.a);
        record.i(offer.f);
        record.j(offer.b_4);
        record.k(offer.e_3);
        record.l(offer.c_3);
        // Only the provider's class name is stored; a(ab) creates a new instance from it.
        if (offer.m != null) {
            record.m(offer.m.getClass().getName());
        }
        record.h(offer.p ? 1 : 0);
        record.d(offer.r);
        record.e(offer.q);

        r appConfig = offer.j;
        // Fields from the nested config are written only when it exists, and the be-only values
        // only when it is a be.
        if (appConfig != null) {
            record.n(appConfig.z());
            record.i(appConfig.b());
            record.k(appConfig.aa());
            if (appConfig instanceof be) {
                be config = (be) appConfig;
                record.p(config.aC());
                record.q(config.au());
            }
            record.s(appConfig.y());

            t networkConfig = appConfig.r();
            if (networkConfig != null) {
                record.f(networkConfig.P());
                record.g(networkConfig.Q());
                record.j(networkConfig.aw());
                record.m(networkConfig.ax());
                record.n(networkConfig.ay());
                record.e(networkConfig.K());
            }
        }

        record.o(offer.l);
        record.e(offer.s());
        record.c(offer.r());
        record.a(offer.q());
        record.a(offer.t());
        record.b(offer.u());
        record.b(offer.v());
        record.c(offer.w());
        record.d(offer.x());
        record.c(offer.g);
        record.d(offer.h);
        record.a(offer.z());
        record.b(offer.A());
        record.a(offer.B());
        record.r(offer.C());
        record.l(offer.D());

        return record;
    }

    /**
     * Convert a {@link j} to a DB record {@link ab}.
     */
    public static ab e(j offer) {
        // Produces the record that a(j) passes to c_3.b. The key o is written first, and the
        // config fields only when the offer has a nested r.
        ab record = new ab();
        // Offer core fields
        record.f(offer.o);
        record.g(offer.n);
        record.h(offer.a);
        record.i(offer.f);
        record.j(offer.b_4);
        record.k(offer.e_3);
        record.l(offer.c_3);
        if (offer.m != null) {
            record.m(offer.m.getClass().getName());
        }
        record.h(offer.p ? 1 : 0);
        record.d(offer.r);
        record.e(offer.q);

        // r / be fields
        r appConfig = offer.j;
        if (appConfig != null) {
            record.n(appConfig.z());
            record.i(appConfig.b());
            record.k(appConfig.aa());
            if (appConfig instanceof be) {
                be config = (be) appConfig;
                record.p(config.aC());
                record.q(config.au());
            }
            record.s(appConfig.y());

            t networkConfig = appConfig.r();
            if (networkConfig != null) {
                record.f(networkConfig.P());
                record.g(networkConfig.Q());
                record.j(networkConfig.aw());
                record.m(networkConfig.ax());
                record.n(networkConfig.ay());
                record.e(networkConfig.K());
            }
        }

        record.o(offer.l);
        record.e(offer.s());
        record.c(offer.r());
        record.a(offer.q());
        record.a(offer.t());
        record.b(offer.u());
        record.b(offer.v());
        record.c(offer.w());
        record.d(offer.x());
        // g and h are the same fields that b(j) and a(ab) write and read, so they survive a round
        // trip through the database.
        record.c(offer.g);
        record.d(offer.h);
        record.a(offer.z());
        record.b(offer.A());
        record.a(offer.B());
        record.r(offer.C());
        record.l(offer.D());

        return record;
    }
}

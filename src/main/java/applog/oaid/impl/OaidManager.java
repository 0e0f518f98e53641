package applog.oaid.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hz.sdk.core.utils.DeviceIdUtils;
import com.lanmelor.OaidListener;
import com.lanmelor.OaidPrefsReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Loads the device's OAID once on a worker thread (under {@link #lock}, so a reader can wait for
 * it), caches it in preferences and tells the registered listeners.
 */
public final class OaidManager {
    public static final List<OaidListener> listeners = new CopyOnWriteArrayList<>();

    public final Context context;
    public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();
    public final AtomicBoolean started = new AtomicBoolean();
    public boolean enabled = true;
    public volatile Map<String, String> apiMap;

    public OaidManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences("applog_oaid", Context.MODE_PRIVATE);
    }

    public static void registerListener(OaidListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterListener(OaidListener listener) {
        listeners.remove(listener);
    }

    /** Starts the one load; later calls do nothing. */
    public void load() {
        if (!enabled || !started.compareAndSet(false, true)) {
            return;
        }
        new Thread(this::loadLocked, "oaid-load").start();
    }

    private void loadLocked() {
        lock.lock();
        try {
            String id = OaidPrefsReader.instance.read(prefs);
            boolean cached = !TextUtils.isEmpty(id);
            if (!cached) {
                id = DeviceIdUtils.getOaid();
            }
            if (TextUtils.isEmpty(id)) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("req_id", UUID.randomUUID().toString());
            if (!cached) {
                OaidPrefsReader.instance.write(prefs, map);
            }
            apiMap = map;
        } finally {
            lock.unlock();
        }
        for (OaidListener listener : listeners) {
            listener.onOaidLoaded(apiMap);
        }
    }
}

package com.lanmelor;

import java.util.Map;

/** Told once the OAID has been read; the map holds "id" and, when known, "req_id". */
public interface OaidListener {
    void onOaidLoaded(Map<String, String> oaid);
}

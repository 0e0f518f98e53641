/*
 * Record of one SDK report event with its id, type, request id, target URL, network latency,
 * reported flag, ad network name and error text, layered on AdEvent2's retry bookkeeping. The
 * short constructor builds a new event; the long one sets every field, including id and retry
 * state. Either way a zero or negative creation time is replaced by the current wall-clock time in
 * milliseconds.
 */
package com.lanmelor;

public class SdkEvent extends AdEvent2 {
    /**
     * Stays 0 unless the full constructor or setId assigns it.
     */
    public int id;
    public String eventId,eventType, requestId, url;
    public long networkLatency;
    /**
     * Int flag rather than boolean; 0 for every event built by the short constructor.
     */
    public int hasReported = 0;
    /**
     * Empty by default; the short constructor keeps it empty, while the full one takes whatever it
     * is given, null included.
     */
    public String adnName  = "";
    public String error;

    public SdkEvent(String event_id, String event_type, String request_id, String report_url, long networkLatency, String error, long createdTime) {
        // A fresh event: last attempt 0, retry count 3, retry interval 15000.
        super(0, 3,
                15000L,
                createdTime > 0 ? createdTime : System.currentTimeMillis());
        this.eventId = event_id;
        this.eventType = event_type;
        this.requestId = request_id;
        this.url = report_url;
        this.networkLatency = networkLatency;
        this.error = error;
    }

    public SdkEvent(int id, String event_id, String event_type, String request_id, String report_url,
                    long lastAttemptedTime, int retryCount, long retryInterval,
                    long networkLatency, int hasReported, String adnName, String error,
                    long createdTime
    ) {
        // Same creation-time fallback as the short constructor, e.g. 0 or -1 becomes now.
        super(lastAttemptedTime, retryCount, retryInterval, createdTime > 0 ? createdTime : System.currentTimeMillis());
        this.id = id;
        this.eventId = event_id;
        this.eventType = event_type;
        this.requestId = request_id;
        this.url = report_url;
        this.networkLatency = networkLatency;
        this.hasReported = hasReported;
        this.adnName = adnName;
        this.error = error;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String report_type) {
        this.eventType = report_type;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getNetworkLatency() {
        return networkLatency;
    }

    public void setNetworkLatency(long networkLatency) {
        this.networkLatency = networkLatency;
    }

    public int getHasReported() {
        return hasReported;
    }

    public void setHasReported(int hasReported) {
        this.hasReported = hasReported;
    }

    public String getAdnName() {
        return adnName;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // Besides its own fields it prints the inherited last attempt, retry count, retry interval
        // and creation time through AdEvent2's getters.
        return "SDKEvent{" +
                "id=" + id +
                ", eventId='" + eventId + '\'' +
                ", eventType='" + eventType + '\'' +
                ", url='" + url + '\'' +
                ", networkLatency=" + networkLatency +
                ", hasReported=" + hasReported +
                ", error='" + error + '\'' +
                ", lastAttemptedTime=" + getLastTempts() +
                ", retryCount=" + getRetryCount() +
                ", retryInterval=" + getRetryInterval() +
                ", createdTime = " + getEventCreatedTs() +
                ", requestId = " + getRequestId() +
                ", adnName = " + getAdnName() +
                '}';
    }
}

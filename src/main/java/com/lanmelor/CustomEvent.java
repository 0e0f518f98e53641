package com.lanmelor;

/**
 * One SDK event waiting to be reported, with its retry bookkeeping. hasReported is 1 once the
 * server has it.
 */
public class CustomEvent {
    private final Integer id;
    private final String eventId;
    private final String eventName;
    private final String eventMessage;
    private final String remark;
    private final Long createdTs;
    private final Long lastAttemptTs;
    private final Integer retryCount;
    private final Long retryInterval;
    public final Integer hasReported;

    public CustomEvent(Integer id, String eventId, String eventName, String eventMessage, String remark, Long createdTs,
                       Long lastAttemptTs, Integer retryCount, Long retryInterval, Integer hasReported) {
        this.id = id;
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventMessage = eventMessage;
        this.remark = remark;
        this.createdTs = createdTs;
        this.lastAttemptTs = lastAttemptTs;
        this.retryCount = retryCount;
        this.retryInterval = retryInterval;
        this.hasReported = hasReported;
    }

    public String getEventId() { return eventId; }

    public String getEventName() { return eventName; }

    public String getEventMessage() { return eventMessage; }

    public String getRemark() { return remark; }

    public Long getCreatedTs() { return createdTs; }

    public Long getLastAttemptTs() { return lastAttemptTs; }

    public Integer getRetryCount() { return retryCount; }

    public Long getRetryInterval() { return retryInterval; }
}

package com.hz.wzsdk.core.entity.stat;

import java.util.List;

/**
 * A batch of stat records as the stat endpoints take it: {"stats":[...]}.
 */
public class GsonStatsBean<T> {
    private List<T> stats;

    public List<T> getStats() { return stats; }

    public void setStats(List<T> stats) { this.stats = stats; }
}

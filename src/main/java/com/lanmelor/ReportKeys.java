/*
 * Holds string key constants and one integer default of 1. All are compile-time constants, so
 * their values are inlined into callers.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

public final class ReportKeys {
  @NotNull public static final String metricsKey = "metrics";

  @NotNull public static final String paramsKey = "params";

  @NotNull public static final String aggTypesKey = "agg_types";

  @NotNull public static final String countKey = "count";

  @NotNull public static final String sumKey = "sum";

  @NotNull public static final String startTimeKey = "start_time";

  @NotNull public static final String valueArrayKey = "value_array";

  @NotNull public static final String groupIdKey = "group_id";

  @NotNull public static final String nameKey = "name";

  @NotNull public static final String intervalKey = "interval";

  @NotNull public static final String endTimeKey = "end_time";

  public static final int defaultValue = 1;
}

package com.lanmelor;

/**
 * Key strings used when building metric reports. Changing a value changes the key name that is
 * written out.
 */
public final class ReportKeys {
  @NotNullConstant public static final String metricsKey = "metrics";

  @NotNullConstant public static final String paramsKey = "params";

  @NotNullConstant public static final String aggTypesKey = "agg_types";

  @NotNullConstant public static final String countKey = "count";

  @NotNullConstant public static final String sumKey = "sum";

  @NotNullConstant public static final String startTimeKey = "start_time";

  @NotNullConstant public static final String valueArrayKey = "value_array";

  @NotNullConstant public static final String groupIdKey = "group_id";

  @NotNullConstant public static final String nameKey = "name";

  @NotNullConstant public static final String intervalKey = "interval";

  @NotNullConstant public static final String endTimeKey = "end_time";

  public static final int defaultValue = 1;
}

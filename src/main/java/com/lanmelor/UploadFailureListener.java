package com.lanmelor;

/**
 * Second step of uploading the week's reading time: sends the total the first step summed up.
 * With nothing to send, a report was asked for and retries are left, the sum is tried again.
 */
public class UploadFailureListener extends ContextTransform {
    public static final int MAX_RETRIES = 3;

    public final ReadFlowDbHelper dbHelper;
    public final boolean needReport;
    public final int retryCount;

    public UploadFailureListener(ReadFlowDbHelper dbHelper, boolean needReport, int retryCount) {
        this.dbHelper = dbHelper;
        this.needReport = needReport;
        this.retryCount = retryCount;
    }

    @Override
    public ArgsProvider transform(ArgsProvider provider) {
        long total = 0L;
        if (provider != null && provider.args != null && provider.args.value != null
                && provider.args.value.length > 0 && provider.args.value[0] instanceof Long) {
            total = (Long) provider.args.value[0];
        }
        if (total > 0) {
            ReadFlowManager.getInstance().startUpload(total);
        } else if (needReport && retryCount < MAX_RETRIES) {
            dbHelper.uploadReadSum(needReport, retryCount + 1);
        }
        return provider;
    }
}

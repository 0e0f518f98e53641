package com.lanmelor;

import java.util.List;

/** Result of a native patch ad request (NativeAdLoader). */
public interface AdListener5 {
    void onAdError(AdErrorInfo error);

    void onAdLoaded(List<NativeAdContract> ads);
}

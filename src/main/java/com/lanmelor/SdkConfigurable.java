package com.lanmelor;

/** The novel SDK's core data manager, as NovelCommonUtils.getInstance() hands it out. */
public interface SdkConfigurable {
}

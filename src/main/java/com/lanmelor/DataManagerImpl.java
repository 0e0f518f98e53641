package com.lanmelor;

/** The default core data manager made by NovelCommonUtils.getInstance(). */
public class DataManagerImpl implements SdkConfigurable {
}

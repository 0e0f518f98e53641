package com.hz.wzsdk.ui.entity.tag;

/**
 * The interest tags the user can pick.
 */
public class TagListBean {
}

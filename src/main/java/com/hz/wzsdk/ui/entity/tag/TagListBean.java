package com.hz.wzsdk.ui.entity.tag;

import java.util.List;

/**
 * The interest tags the user can pick; isLike 1 marks the ones already picked.
 */
public class TagListBean {
    private List<TagBean> list;

    public List<TagBean> getList() {
        return list;
    }

    public static class TagBean {
        private int tagId;
        private String tagName;
        private int isLike;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isLike() {
            return isLike == 1;
        }

        public void setLike(boolean like) {
            isLike = like ? 1 : 0;
        }
    }
}

package com.hz.wzsdk.core.entity.assets;

import java.util.List;

/**
 * One page of a paged list reply: the items of the page.
 */
public interface PagingBean<T> {
    List<T> getList();
}

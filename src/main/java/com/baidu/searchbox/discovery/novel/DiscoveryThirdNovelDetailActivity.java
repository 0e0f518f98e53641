package com.baidu.searchbox.discovery.novel;

/**
 * The detail page of a book from a partner site; it behaves as the novel detail page.
 */
public class DiscoveryThirdNovelDetailActivity extends DiscoveryNovelDetailActivity {
}

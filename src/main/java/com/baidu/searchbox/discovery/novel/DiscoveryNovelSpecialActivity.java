package com.baidu.searchbox.discovery.novel;

/**
 * A special topic page of the novel front end (page type 3); it behaves as the list pages do.
 */
public class DiscoveryNovelSpecialActivity extends DiscoveryNovelSecondActivity {
}

package com.baidu.searchbox.noveladapter.loading;

public class NovelBdShimmerViewWrapper {
}

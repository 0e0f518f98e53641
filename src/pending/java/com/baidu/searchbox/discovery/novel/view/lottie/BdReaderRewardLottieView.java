package com.baidu.searchbox.discovery.novel.view.lottie;

public class BdReaderRewardLottieView {
}

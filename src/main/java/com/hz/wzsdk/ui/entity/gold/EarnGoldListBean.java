package com.hz.wzsdk.ui.entity.gold;

public class EarnGoldListBean {
}

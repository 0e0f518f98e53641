package com.lanmelor;

/**
 * 空的广告监听器实现
 */
public class EmptyAdListener implements AdListener4 {
}

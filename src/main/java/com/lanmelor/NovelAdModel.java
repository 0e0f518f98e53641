package com.lanmelor;

/**
 * The ad a video player plays.
 */
public class NovelAdModel {
}

package com.lanmelor;

public class AnimationHost2 {
}

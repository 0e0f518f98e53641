package com.lanmelor;

public class RewardNotCompleteEvent {
}

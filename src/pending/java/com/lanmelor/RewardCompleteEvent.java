package com.lanmelor;

public class RewardCompleteEvent {
}

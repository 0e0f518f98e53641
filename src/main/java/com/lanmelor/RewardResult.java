package com.lanmelor;

/** The novel API's answer to a reward claim ("evareward"); RewardRequest reads nothing from it. */
public class RewardResult {
}

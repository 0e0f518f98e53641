// Stand-in for the Pangle content (DP short-video) SDK, which no registry serves: states of the draw page.
package com.bytedance.sdk.dp;

public enum DPPageState {
    ON_RESUME, ON_PAUSE
}

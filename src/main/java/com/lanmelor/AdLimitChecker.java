package com.lanmelor;

/**
 * The risk-control manager under the name the ad code uses; see RiskControlManager.
 */
public class AdLimitChecker extends RiskControlManager {
    private AdLimitChecker() {
    }
}

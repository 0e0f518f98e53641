package com.lanmelor;

import core.core.sdk.api.model.PageTurnMode;
import reader.core.app.controller.options.TouchMode;

/**
 * The reader's page-turning options: the turn animation, its speed, the direction (or right to
 * left), how a finger turns the page, and the page layout.
 */
public class PageTurnSettings {
    public final EnumPreference<PageTurnMode> pageTurnMode = new EnumPreference<>("Options", "Animation", PageTurnMode.curl);
    public final RangedIntPreference animationSpeedOption = new RangedIntPreference("Options", "AnimationSpeed", 1, 10, 7);
    public final AdTextItem directionOption = new AdTextItem("Options", "Direction", "");
    public final BooleanPreference rightToLeftOption = new BooleanPreference("Options", "Horizontal", false);
    public final EnumPreference<TouchMode> pageTurnOption = new EnumPreference<>("Options", "FingerScrolling", TouchMode.byTapAndFlick);
    public final AdTextItem layoutOption = new AdTextItem("Options", "Layout", "");
}

/*
 * Builds the fixed colour set for a reader theme chosen by name. Each colour is a ThemeColor in
 * the group "Colors", keyed "themeName:colorKey", with an ARGB value built by createColor. The
 * constructor takes one branch for "defaultDark" and another for every other name. The light
 * branch picks a background and one text RGB per theme, then derives the text, header and footer
 * colours from that RGB, and both branches end by setting hyperbonus.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemeColors {
	/**
	 * Public static map from string to ThemeColors, created empty when the class loads; the
	 * constructor does not add to it.
	 */
	public static final HashMap<String,ThemeColors> themes;

	static {
		new ArrayList<>();
		themes = new HashMap<>();
	}

	public final ThemeColor background;
	public final ThemeColor selectionBackground;
	public final ThemeColor selectionForeground;
	public final ThemeColor highlighting;
	public final ThemeColor text;
	public final ThemeColor hyperlink;
	public final ThemeColor visitedHyperlink;
	public final ThemeColor headerTitleOption;
	public final ThemeColor footerTitleOption;
	public final ThemeColor footerBatteryOption;

	public final ThemeColor failedTitleText;
	public final ThemeColor failedContentText;
	public final ThemeColor failedButtonText;

	public final AdTextItem wallpaper;

	public final ThemeColor hyperbonus;

	/**
	 * The key is the theme name and colour name joined by a colon. For example,
	 * createColor("gray", "Text", 214, 0, 0, 0) gives the key "gray:Text" with alpha 214 and black
	 * RGB, and a null theme name becomes "null:Text" through string concatenation.
	 */
	public static ThemeColor createColor(String themeName, String colorKey, int alpha, int red, int green, int blue) {
		return new ThemeColor("Colors", themeName + ":" + colorKey, new Argb(alpha, red, green, blue));
	}

	/**
	 * Every final field must be assigned exactly once on every path, so a new theme branch has to
	 * set wallpaper and background plus red, green and blue, or the class will not compile.
	 */
	public ThemeColors(String themeName) {
		int hyperbonusAlpha = 255;
		int hyperbonusRed, hyperbonusGreen, hyperbonusBlue;
		// The dark theme sets each colour directly: a near-black background of 8,8,8 and white
		// text at alpha 0x80, about half opacity.
		if ("defaultDark".equals(themeName)) {
			wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");

			background = createColor(themeName, "Background", 0xFF, 8, 8, 8);
			selectionBackground = createColor(themeName, "SelectionBackground", 0xFF, 82, 131, 194);
			selectionForeground = createColor(themeName, "SelectionForeground", 0xFF, 116, 47, 13);
			highlighting = createColor(themeName, "Highlighting", 0xFF, 96, 96, 128);
			text = createColor(themeName, "Text", 0x80, 255, 255, 255);
			hyperlink = createColor(themeName, "Hyperlink", 0xFF, 33, 51, 90);
			visitedHyperlink = createColor(themeName, "VisitedHyperlink", 0xFF, 200, 139, 255);
			createColor(themeName, "HeaderAndFooterUnion", 0xFF, 71, 71, 71);
			headerTitleOption = createColor(themeName, "HeaderTitleOption", 0x59, 255, 255, 255);
			footerTitleOption = createColor(themeName, "FooterTitleOption", 0x59, 255, 255, 255);
			footerBatteryOption = createColor(themeName, "FooterBatteryOption", 0x59, 255, 255, 255);
			failedTitleText = createColor(themeName, "FailedTitleText", 0xFF, 0x66, 0x66, 0x66);
			failedContentText = createColor(themeName, "FailedContentText", 0xFF, 0x42, 0x45, 0x42);
			failedButtonText = createColor(themeName, "FailedButtonText", 0xFF, 0x66, 0x66, 0x66);
			createColor(themeName, "FailedSubRegionButtonText", 0xFF, 0x52, 0x56, 0x52);
			// All three hyperbonus channels are 68, a mid-dark grey, with the alpha of 255 set
			// above.
			hyperbonusRed = hyperbonusGreen = hyperbonusBlue = 68;
		} else {
			// Selection background and visited hyperlink match the dark theme; selection
			// foreground, highlighting and hyperlink differ.
			selectionBackground = createColor(themeName, "SelectionBackground", 0xFF, 82, 131, 194);
			selectionForeground = createColor(themeName, "SelectionForeground", 0xFF, 255, 85, 25);
			highlighting = createColor(themeName, "Highlighting", 0xFF, 255, 192, 128);
			hyperlink = createColor(themeName, "Hyperlink", 0xFF, 60, 103, 180);
			visitedHyperlink = createColor(themeName, "VisitedHyperlink", 0xFF, 200, 139, 255);
			createColor(themeName, "HeaderAndFooterUnion", 0x70, 0, 0, 0);
			int red;
			int green;
			int blue;
			// Text alpha stays fully opaque unless a theme lowers it; gray, simple and lite_gray
			// use 214.
			int alpha = 0xFF;
			if ("memory".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 240, 219, 220);
				red = 126;
				green = 42;
				blue = 43;
			} else if ("gray".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 224, 224, 224);
				red = 0;
				green = 0;
				blue = 0;
				alpha = 214;
			} else if ("simple".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 245, 245, 245);
				red = 0;
				green = 0;
				blue = 0;
				alpha = 214;
			} else if ("eye_friendly".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 204, 231, 202);
				red = 29;
				green = 50;
				blue = 27;
			} else if ("darkyellow".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 237, 200, 151);
				red = 78;
				green = 48;
				blue = 14;
			} else if ("lite_green".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 204, 231, 202);
				red = 29;
				green = 50;
				blue = 27;
			} else if ("lite_gray".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 224, 224, 224);
				red = 0;
				green = 0;
				blue = 0;
				alpha = 214;
			} else if ("lite_brown".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 237, 200, 151);
				red = 78;
				green = 48;
				blue = 14;
			} else if ("lite_yellow".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 250, 237, 209);
				red = 83;
				green = 60;
				blue = 9;
			} else if ("lite_pick".equals(themeName)) {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 240, 219, 220);
				red = 126;
				green = 42;
				blue = 43;
			} else {
				wallpaper = new AdTextItem("Colors", StringUtils3.concat(themeName, ":Wallpaper"), "");
				background = createColor(themeName, "Background", 0xFF, 250, 237, 209);
				red = 83;
				green = 60;
				blue = 9;
			}
			text = createColor(themeName, "Text", alpha, red, green, blue);
			// Header and footer options reuse the text RGB at alpha 138; for gray that is black at
			// 138 rather than the text's 214.
			headerTitleOption = createColor(themeName, "HeaderTitleOption", 138, red, green, blue);
			footerTitleOption = createColor(themeName, "FooterTitleOption", 138, red, green, blue);
			footerBatteryOption = createColor(themeName, "FooterBatteryOption", 138, red, green, blue);
			failedTitleText = createColor(themeName, "FailedTitleText", 0xFF, 0x66, 0x66, 0x66);
			failedContentText = createColor(themeName, "FailedContentText", 0xFF, 0x63, 0x63, 0x63);
			failedButtonText = createColor(themeName, "FailedButtonText", 0xFF, 0x66, 0x66, 0x66);
			createColor(themeName, "FailedSubRegionButtonText", 0xFF, 0x21, 0x21, 0x21);
			hyperbonusRed = 170;
			hyperbonusGreen = 147;
			hyperbonusBlue = 136;
		}
		// Alpha is always 255; for example, every light theme gets 170,147,136.
		hyperbonus = createColor(themeName, "Hyperbonus", hyperbonusAlpha, hyperbonusRed, hyperbonusGreen, hyperbonusBlue);
	}
}

/*
 * Builds Typefaces through the platform Font and FontFamily builders, either from font resources
 * or from font files opened through a ContentResolver. Each path builds the fonts one at a time,
 * starts a FontFamily.Builder with the first font that loads and adds the rest to it. It then
 * wraps the family in a typeface whose style comes from the requested style bits or from the font
 * itself. Fonts that fail with IOException are skipped, while any other exception, or a family
 * with no fonts at all, gives null. Two of the overridden lookups always throw.
 */
package com.lanmelor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class PlatformFontProvider extends FontProviderBase {

    @Override
    public FontInfo findBestFont(FontInfo[] fonts, int styleValue) {
        // Always throws, so this provider never chooses a single font from a list.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        // Always throws, so this provider offers no stream-based creation.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontFamilyInfo(Context context, FontFamilyInfo fontFamily,
                                             Resources resources, int styleValue) {
        // This stays null until the first font builds. It both collects the family and signals
        // whether any font loaded.
        FontFamily.Builder b = null;
        try {
            for (FontFileSpec fontFile : fontFamily.fonts) {
                try {
                    FontBuildGuard.checkBuildAllowed();
                    Font font = FontBuilderFactory2.createFontBuilder(resources, fontFile.resourceId)
                            .setWeight(fontFile.weight)
                            .setSlant(fontFile.italic ? FontStyle.FONT_SLANT_ITALIC :
                                    FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFile.ttcIndex)
                            .setFontVariationSettings(fontFile.variationSettings)
                            .build();
                    if (b == null) {
                        FontFamilyBuilderGuard.checkFamilyBuilderAllowed();
                        b = FontFamilyBuilderCreator.createFamilyBuilder(font);
                    } else {
                        b.addFont(font);
                    }
                } catch (IOException ioe) {
                    // One unreadable font does not stop the family from being built; the loop
                    // simply moves on to the next file.
                    continue;
                }
            }
            // Returns null when no font loaded, for example when every file failed with
            // IOException or the list was empty.
            if (b == null) return null;

            FontStyleGuard.checkStyleAllowed();
            // BOLD gives weight 700 and its absence gives 400, while ITALIC picks the slant. For
            // example, BOLD_ITALIC (3) gives weight 700 with an italic slant.
            FontStyle fontStyle = FontStyles.createFontStyle(
                    (styleValue & Typeface.BOLD) != 0 ? 700 : 400,
                    ((styleValue & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT));

            ConfigUtils.init(); 
            Typeface typeface = TypefaceFactory.createFallbackBuilder(b.build())
                    .setStyle(fontStyle)
                    .build();
            return typeface;
        } catch (Exception e) {
            // Any other exception, whether from the guard checks or from the builders, becomes a
            // null result instead of propagating.
            return null;
        }
    }

    @Override
    public Typeface createFromResources (Context context, Resources resources,
                                         int resId, String path, int cookie) {
        try {
            FontBuildGuard.checkBuildAllowed();
            // A single resource makes a one-font family, styled by that font's own weight and
            // slant because there is no requested style.
            Font font = FontBuilderFactory2.createFontBuilder(resources, resId).build();

            FontFamilyBuilderGuard.checkFamilyBuilderAllowed();
            FontFamily family = FontFamilyBuilderCreator.createFamilyBuilder(font).build();

            ConfigUtils.init();
            Typeface typeface = TypefaceFactory.createFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
            return typeface;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                       FontInfo[] fonts, int styleValue) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder b = null;
            for (FontInfo font : fonts) {
                // try-with-resources closes each descriptor once its font is built, whether or not
                // building succeeded.
                try (ParcelFileDescriptor fd =
                             resolver.openFileDescriptor(font.uri, "r",
                                     cancellationSignal)) {
                    // A resolver may return no descriptor; that entry is skipped the same way a
                    // failed one is.
                    if (fd == null) continue;
                    FontBuildGuard.checkBuildAllowed();
                    // Unlike the resource path, this path applies no variation settings to fonts
                    // read from a descriptor.
                    Font f = FontBuilderFactory.createFontBuilder(fd)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC :
                                    FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .build();
                    if (b == null) {
                        FontFamilyBuilderGuard.checkFamilyBuilderAllowed();
                        b = FontFamilyBuilderCreator.createFamilyBuilder(f);
                    } else {
                        b.addFont(f);
                    }
                } catch (IOException e) {
                    // A missing file raises FileNotFoundException, which is an IOException and is
                    // skipped here. A cancelled signal instead throws OperationCanceledException,
                    // which reaches the outer catch and makes the whole call return null.
                    continue;
                }
            }
            if (b == null) return null;

            FontStyleGuard.checkStyleAllowed();
            FontStyle fontStyle = FontStyles.createFontStyle(
                    (styleValue & Typeface.BOLD) != 0 ? 700 : 400,
                    ((styleValue & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT));
            
            ConfigUtils.init();
            Typeface typeface = TypefaceFactory.createFallbackBuilder(b.build())
                    .setStyle(fontStyle)
                    .build();
            return typeface;
        } catch (Exception e) {
            return null;
        }
    }
}

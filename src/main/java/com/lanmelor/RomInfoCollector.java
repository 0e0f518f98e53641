/*
 * Adds ROM details to a JSON object and always returns true. "rom" is a vendor prefix (MIUI, FLYME
 * or EMUI), then the UI name when one exists and the ROM is neither MIUI nor Flyme, then
 * Build.VERSION.INCREMENTAL. "rom_version" is written only when a non-empty value results from a
 * chain of checks: MIUI, Flyme, ColorOS, EMUI/MagicUI, vivo, Gionee, 360/qiku, EUI, and finally
 * Build.DISPLAY. "is_harmony_os" is set to "1" or "0".
 */
package com.lanmelor;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RomInfoCollector extends FlagCondition {
   public RomInfoCollector() {
      super(true, false);
   }

   @Override
   public boolean matches(JSONObject jsonobject) throws JSONException {
      StringBuilder romBuilder = new StringBuilder(16);
      if (SystemPropertyUtil.isMiui()) {
         romBuilder.append("MIUI-");
      } else if (SystemPropertyUtil.isFlyme()) {
         romBuilder.append("FLYME-");
      } else {
         // An empty UI name is read once more. The retried value decides EMUI detection, but only
         // the first read is appended at the end of this branch.
         String uiName = SystemPropertyUtil.getUiName();
         String checkedUiName;
         if (TextUtils.isEmpty(uiName)) {
            checkedUiName = SystemPropertyUtil.getUiName();
         } else {
            checkedUiName = uiName;
         }
         boolean uiNameEmpty = TextUtils.isEmpty(checkedUiName);
         boolean huaweiManufacturer = false;
         boolean emui;
         // The match ignores case, so names containing "EmotionUI" or "MagicUI" both count as
         // EMUI.
         if (!uiNameEmpty && (checkedUiName.toLowerCase().contains("emotionui") || checkedUiName.toLowerCase().contains("magicui"))) {
            emui = true;
         } else {
            emui = false;
         }

         if (emui) {
            romBuilder.append("EMUI-");
         } else {
            // Without a UI-name match, EMUI is still chosen when BRAND or MANUFACTURER starts with
            // "huawei", or when isHuaweiRom reports true.
            String vendor = Build.BRAND;
            if (!TextUtils.isEmpty(vendor) && vendor.toLowerCase().startsWith("huawei")) {
               romBuilder.append("EMUI-");
            } else {
               vendor = Build.MANUFACTURER;
               if (!TextUtils.isEmpty(vendor)) {
                  if (vendor.toLowerCase().startsWith("huawei")) {
                     huaweiManufacturer = true;
                  }
               }

               if (huaweiManufacturer || SystemPropertyUtil.isHuaweiRom()) {
                  romBuilder.append("EMUI-");
               }
            }
         }

         // For example, UI name "EmotionUI_10.0" with incremental "123" gives
         // "EMUI-EmotionUI_10.0-123". With no match and an empty UI name, "rom" is just the
         // incremental value.
         if (!TextUtils.isEmpty(uiName)) {
            romBuilder.append(uiName);
            romBuilder.append("-");
         }
      }

      romBuilder.append(Build.VERSION.INCREMENTAL);
      jsonobject.put("rom", romBuilder.toString());
      String romVersion = "";
      if (SystemPropertyUtil.isMiui()) {
         if (SystemPropertyUtil.isMiui()) {
            romVersion = LogUtil.newBuilder("miui_").append(SystemPropertyUtil.getProperty("ro.miui.ui.version.name")).append("_").append(Build.VERSION.INCREMENTAL).toString();
         }
      } else {
         String display;
         if (SystemPropertyUtil.isFlyme()) {
            display = Build.DISPLAY;
            // A Flyme build whose DISPLAY lacks "flyme" leaves romVersion empty, so "rom_version"
            // is omitted.
            if (display != null && display.toLowerCase().contains("flyme")) {
               romVersion = display;
            }
         } else if (SystemPropertyUtil.isOppo()) {
            if (SystemPropertyUtil.isOppo()) {
               romVersion = LogUtil.newBuilder("coloros_").append(SystemPropertyUtil.getProperty("ro.build.version.opporom")).append("_").append(Build.DISPLAY).toString();
            }
         } else {
            String uiName = SystemPropertyUtil.getUiName();
            String emuiVersion;
            if (uiName != null && (uiName.toLowerCase().contains("emotionui") || uiName.toLowerCase().contains("magicui"))) {
               // For example, UI name "EmotionUI_10.0" with DISPLAY "X.1" gives
               // "EmotionUI_10.0_X.1".
               emuiVersion = uiName + "_" + Build.DISPLAY;
            } else {
               emuiVersion = "";
            }

            if (TextUtils.isEmpty(emuiVersion)) {
               String vivoDisplayId = SystemPropertyUtil.getProperty("ro.vivo.os.build.display.id");
               // The vivo property is lower-cased before the keyword test, so the match ignores
               // the property's case.
               if (!TextUtils.isEmpty(vivoDisplayId) && vivoDisplayId.toLowerCase().contains(SystemPropertyUtil.VIVO_KEYWORD)) {
                  StringBuilder vivoBuilder = new StringBuilder();
                  final String property = SystemPropertyUtil.getProperty("ro.vivo.os.build.display.id");
                  vivoBuilder.append(property);
                  vivoBuilder.append("_");
                  vivoBuilder.append(SystemPropertyUtil.getProperty("ro.vivo.product.version"));
                  romVersion = vivoBuilder.toString();
               } else {
                  display = Build.DISPLAY;
                  // The Gionee check tests the lower-cased DISPLAY, and only after the vivo check
                  // fails.
                  if (!TextUtils.isEmpty(display) && display.toLowerCase().contains(SystemPropertyUtil.GIONEE_KEYWORD)) {
                     romVersion = display + "_" + SystemPropertyUtil.getProperty("ro.gn.sv.version");
                  } else {
                     // The labeled block lets the 360/qiku branch skip the EUI and DISPLAY
                     // fallbacks below.
                     otherRoms:
                     {
                        // MANUFACTURER and BRAND are concatenated, so "360" or "qiku" in either
                        // one matches.
                        String vendor = Build.MANUFACTURER + Build.BRAND;
                        if (!TextUtils.isEmpty(vendor)) {
                           String lowerVendor = vendor.toLowerCase();
                           if (lowerVendor.contains("360") || lowerVendor.contains("qiku")) {
                              romVersion = SystemPropertyUtil.getProperty("ro.build.uiversion") + "_" + display;
                              break otherRoms;
                           }
                        }

                        if (!TextUtils.isEmpty(SystemPropertyUtil.getProperty("ro.letv.release.version"))) {
                           romVersion = LogUtil.newBuilder("eui_").append(SystemPropertyUtil.getProperty("ro.letv.release.version")).append("_").append(display).toString();
                        }

                        // The final fallback is DISPLAY. If that is also empty, the isEmpty check
                        // below omits "rom_version".
                        if (TextUtils.isEmpty(romVersion)) {
                           romVersion = display;
                        }
                     }
                  }
               }
            } else {
               romVersion = emuiVersion;
            }
         }
      }

      if (!TextUtils.isEmpty(romVersion)) {
         jsonobject.put("rom_version", romVersion);
      }

      // Catching Throwable keeps a failing Harmony check from aborting the method. In that case
      // "is_harmony_os" is simply absent.
      try {
         if (OsUtils.isHarmonyOs()) {
            jsonobject.put("is_harmony_os", "1");
         } else {
            jsonobject.put("is_harmony_os", "0");
         }
      } catch (Throwable ignored) {
      }

      return true;
   }
}

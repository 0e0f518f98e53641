/*
 * Holds mutable static endpoint strings that default to the production host. setUseTestServer
 * rewrites the version, check and feedback addresses for the pre-release or production host and
 * passes the choice on to ServerSettings; POP_WORD_URL is never changed.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

public class ServerConfig2 {
   public static String POP_WORD_URL = "https://cdn.searchapp.example/pages/hotwords/pop-word.html";
   public static String FEEDBACK_URL = "https://cdn.searchapp.example/pages/hotwords/feedback.html";
   public static String VERSION_URL = "https://api.searchapp.example/v1/frontend_version";
   /**
    * The single %s is filled by String.format with the URL to be checked.
    */
   public static String CHECK_URL_FORMAT = "https://api.searchapp.example/v1/check_url?url=%s";

   public static void setUseTestServer(boolean usePreRelease) {
      String baseUrl;
      if (usePreRelease) {
         baseUrl = "https://api-pre-release.searchapp.example/v1/";
      } else {
         baseUrl = "https://api.searchapp.example/v1/";
      }

      // Both API endpoints come from one base, so after any call they point at the same host.
      VERSION_URL = baseUrl + "frontend_version";
      CHECK_URL_FORMAT = baseUrl + "check_url?url=%s";
      if (usePreRelease) {
         FEEDBACK_URL = "https://cdn.searchapp.example/pages/hotwords/preview/feedback.html";
      } else {
         FEEDBACK_URL = "https://cdn.searchapp.example/pages/hotwords/feedback.html";
      }

      ServerSettings.setPreReleaseHost(usePreRelease);
      if (AppLogger.isDebugEnabled()) {
         AppLogger.debug("AGS.Constant", "server url is " + baseUrl);
      }

   }

   /**
    * True only when the package name matches exactly.
    */
   public static boolean isDemoApp(Context context) {
      return TextUtils.equals(context.getPackageName(), "com.search.demo");
   }
}

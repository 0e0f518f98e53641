/*
 * Presents a held j record as an ATApk. Each getter returns "" when the record, or the object it
 * needs inside it, is missing. The app name is read only when a.j is a be.
 */
package com.anythink.dlopt.common.a;

import com.anythink.core.common.g.be;
import com.anythink.dlopt.api.ATApk;

public final class b implements ATApk {
  private j a;

  private b(j offer) {
    this.a = offer;
  }

  private j a() {
    return a;
  }

  @Override public final String getAppName() {
    // A j whose nested object is not a be yields "", even though the description and logo are
    // still read.
    if (a != null && a.j instanceof be) {
      return ((be) a.j).aC();
    }
    return "";
  }

  @Override public final String getDesc() {
    if (a != null && a.j != null) {
      return a.j.y();
    }
    return "";
  }

  @Override public final String getLogoUrl() {
    if (a != null && a.j != null) {
      return a.j.z();
    }
    return "";
  }

  @Override public final String getPackageName() {
    if (a != null) {
      return a.e_3;
    }
    return "";
  }

  @Override public final String getTitle() {
    if (a != null) {
      return a.c_3;
    }
    return "";
  }
}

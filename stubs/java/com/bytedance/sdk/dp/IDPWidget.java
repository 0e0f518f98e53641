// Stand-in for the Pangle content (DP short-video) SDK, which no registry serves: a content widget shows as a fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}

// Stand-in for the Kuaishou content/ad SDK (com.kwad): not served; only the members the app's code calls. It loads no content.
package com.kwad.sdk.internal.api;

public class SceneImpl {
}

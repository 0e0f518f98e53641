// Stand-in for the Kuaishou ad SDK (not served): the reason reported with a failed exposure.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
}

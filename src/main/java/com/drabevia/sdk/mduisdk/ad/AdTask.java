package com.drabevia.sdk.mduisdk.ad;

public class AdTask {
}

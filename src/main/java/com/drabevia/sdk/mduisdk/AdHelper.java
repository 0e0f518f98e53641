package com.drabevia.sdk.mduisdk;

public class AdHelper {
}

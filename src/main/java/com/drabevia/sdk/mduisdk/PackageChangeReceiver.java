package com.drabevia.sdk.mduisdk;

public class PackageChangeReceiver {
}

package com.lanmelor;

public class CallbackAccessMarker {
}

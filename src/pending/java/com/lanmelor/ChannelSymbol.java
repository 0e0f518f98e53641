package com.lanmelor;

public class ChannelSymbol {
}

package com.lanmelor;

public class ProviderContract {
}

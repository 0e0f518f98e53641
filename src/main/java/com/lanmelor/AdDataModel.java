package com.lanmelor;

public interface AdDataModel {
}

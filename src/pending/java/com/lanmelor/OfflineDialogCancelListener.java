package com.lanmelor;

public class OfflineDialogCancelListener {
}

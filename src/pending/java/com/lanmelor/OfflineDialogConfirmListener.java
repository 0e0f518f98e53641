package com.lanmelor;

public class OfflineDialogConfirmListener {
}

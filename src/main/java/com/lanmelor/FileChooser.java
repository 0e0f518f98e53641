package com.lanmelor;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the system file picker for an invoice file (PDF or OFD); the choice comes back to the
 * fragment's onActivityResult with REQUEST_CODE.
 */
public final class FileChooser {
    public static final int REQUEST_CODE = 22;

    private FileChooser() {
    }

    public static void launchChooser(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/ofd"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(intent, "选择发票文件"), REQUEST_CODE);
    }
}

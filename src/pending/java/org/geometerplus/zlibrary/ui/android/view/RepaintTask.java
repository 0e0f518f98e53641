package org.geometerplus.zlibrary.ui.android.view;

public class RepaintTask {
}

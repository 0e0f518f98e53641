package com.hz.wzsdk.core.ui.dialog;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The menu of a long-pressed image in a web page: with a QR code in it (type 1) "识别二维码"
 * opens the code's link through the listener; "保存图片" saves the image to the app's pictures.
 */
public class BottomDialog extends BaseDialog {
    private int type;
    private String scanResult;
    private String imageUrl;
    private String imagePath;
    private OnOpenWebViewEvent listener;
    private final Button scanButton;

    public interface OnOpenWebViewEvent {
        void onOpenWebView(String url);
    }

    public interface OnOpenWebViewEventListener extends OnOpenWebViewEvent {
    }

    public interface OnOpenWebViewListener extends OnOpenWebViewEvent {
    }

    public BottomDialog(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(context, null, null);
        Button[] buttons = DialogViews.buttons(card, "识别二维码", "保存图片", "取消");
        scanButton = buttons[0];
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null && !TextUtils.isEmpty(scanResult)) {
                    listener.onOpenWebView(scanResult);
                }
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                saveImage();
            }
        });
        buttons[2].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(Gravity.BOTTOM, 1.0);
    }

    public void setType(int type) {
        this.type = type;
        scanButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    public void setShowType(int type) {
        setType(type);
    }

    public void setDialogType(int type) {
        setType(type);
    }

    public void setUrl(String url) {
        scanResult = url;
    }

    public void setScanResult(String result) {
        scanResult = result;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setLink(String path) {
        imagePath = path;
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    public void setImageName(String name) {
        imagePath = name;
    }

    public void setOnOpenWebViewEvent(OnOpenWebViewEvent listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        dismiss();
    }

    private void saveImage() {
        final String url = TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl;
        final Context context = getContext().getApplicationContext();
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            Toast.makeText(context, "图片无法保存", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File file = new File(dir, "wz_" + System.currentTimeMillis() + ".png");
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    message = "图片已保存";
                } catch (Exception e) {
                    message = "图片保存失败";
                }
                final String text = message;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}

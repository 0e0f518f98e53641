package app.main.sdk.ui.dialog;

public class DialogCallback {
}

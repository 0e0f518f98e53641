package androidx.novel.core.app;

public class NotificationCompat {
}

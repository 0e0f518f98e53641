package novel.novel.lib.receiver.base;

public class BaseStoryReceiver {
}

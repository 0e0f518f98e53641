package novel.novel.reader.pay.tts.base.base;

public class Provider {
}

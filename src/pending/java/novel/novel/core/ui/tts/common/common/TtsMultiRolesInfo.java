package novel.novel.core.ui.tts.common.common;

public class TtsMultiRolesInfo {
}

package app.reader.core.chapter.jump;

public class JumpParam {
}

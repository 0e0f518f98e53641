package novel.novel.reader.model;

public class ActionHandler {
}

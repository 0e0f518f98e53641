package app.core.reader.chapter.model;

public class RequestHandler {
}

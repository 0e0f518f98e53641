package reader.controller;

public class ChapterLoader {
}

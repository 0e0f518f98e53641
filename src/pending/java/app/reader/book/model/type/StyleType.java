package app.reader.book.model.type;

public class StyleType {
}

package app.trim.core.ui.view.shape.model;

public class BookData {
}

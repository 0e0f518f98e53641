package app.core.model.page;

public class PageList {
}

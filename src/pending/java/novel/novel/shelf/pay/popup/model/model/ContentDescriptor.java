package novel.novel.shelf.pay.popup.model.model;

public class ContentDescriptor {
}

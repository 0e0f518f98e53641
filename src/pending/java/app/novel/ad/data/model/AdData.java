package app.novel.ad.data.model;

public class AdData {
}

package novel.novel.operate.recommend.recommend.model.model;

public class RecommendBookItem {
}

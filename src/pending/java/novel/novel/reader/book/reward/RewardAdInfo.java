package novel.novel.reader.book.reward;

public class RewardAdInfo {
}

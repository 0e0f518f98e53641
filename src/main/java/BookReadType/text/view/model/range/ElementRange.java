package BookReadType.text.view.model.range;

/** A run of elements of one paragraph, from the start index to the end index (both included). */
public class ElementRange {
    public final int paragraphIndex;
    public final int startIndex;
    public final int endIndex;

    public ElementRange(int paragraphIndex, int startIndex, int endIndex) {
        this.paragraphIndex = paragraphIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}

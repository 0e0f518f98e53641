package novel.core.page.core.page;

import com.lanmelor.TextPage;

/** One laid-out line of a page and the paragraph elements it shows. */
public class LineInfo {
    public TextPage group;
}

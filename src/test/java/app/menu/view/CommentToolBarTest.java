package app.menu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.toolbar.RedTipImageView;
import com.lanmelor.ChannelConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The reader's comment toolbar closes its comments and opens them again. */
@RunWith(RobolectricTestRunner.class)
public class CommentToolBarTest {

    @Test
    public void reopenedCommentsLoseTheClosedIcon() {
        CommentToolBar bar = new CommentToolBar(RuntimeEnvironment.getApplication(),
                Arrays.asList(new ChannelConfig(1), new ChannelConfig(10), new ChannelConfig(7)), CommentToolBar.Theme.NORMAL);
        bar.applyCloseCommentStyle();
        bar.enableComment();

        RedTipImageView comment = bar.getCommentView();
        assertTrue(comment.isEnabled());
        assertNull(comment.getDrawable()); // the open comment button has no closed icon
        assertEquals(1f, comment.getAlpha(), 0f);
    }
}

/*
 * Shows the seven-day share popup from an inflated layout. setData stores a NovelShareInfo and
 * loads its windowPic into the image, and the confirm button passes that info to
 * ReaderFlags.showShareDialog. Both buttons log a click event under 7days_adopted_popup.
 */
package app.novel.bonus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.novel.share.NovelShareInfo;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.LintSuppress;
import com.lanmelor.ReaderFlags;
import com.lanmelor.StatsReporter;

@LintSuppress("ViewConstructor")
public class SevenDayShareView extends FrameLayout implements View.OnClickListener {
    public Activity activity;
    public BdBaseImageView closeButton;
    public BdBaseImageView confirmButton;
    public NovelShareInfo shareInfo;

    public SevenDayShareView(Activity activity) {
        super(activity);
        this.activity = activity;
        ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.novel_seven_free_share_layout, this, true);
        this.closeButton = (BdBaseImageView) findViewById(R.id.novel_share_close);
        this.closeButton.setOnClickListener(this);
        this.confirmButton = (BdBaseImageView) findViewById(R.id.novel_share_confirm);
        this.confirmButton.setOnClickListener(this);
    }

    /**
     * shareInfo must be non-null. setData has to run before the confirm button is clicked, because
     * onClick passes the stored info on.
     */
    public void setData(NovelShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        ((NovelContainerImageView) findViewById(R.id.novel_seven_free_share_img)).setImageURI(this.shareInfo.windowPic);
    }

    /**
     * The close branch only logs share_cancel; this method neither hides the view nor finishes the
     * Activity.
     */
    public void onClick(View v) {
        if (v == this.confirmButton) {
            ReaderFlags.showShareDialog(this.activity, this.shareInfo);
            StatsReporter.logNovelEvent("835", "click", "7days_adopted_popup", "share_confirm");
        } else if (v == this.closeButton) {
            StatsReporter.logNovelEvent("835", "click", "7days_adopted_popup", "share_cancel");
        }
    }
}

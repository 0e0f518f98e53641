/*
 * Handles taps on a follow button of a last-page prompt and changes its feedback with the tap
 * count kept in the owner's updateState. The first counted tap animates the add-one button, shows
 * the normal prompt, runs a FollowInvoker with the owner's duration and raises the displayed
 * number by one. Taps two and three show one prompt and face image, and later taps show another
 * pair.
 */
package com.lanmelor;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class FollowClickListener implements View.OnClickListener{
    public final LastPagePromptView owner;
    public FollowClickListener(LastPagePromptView view){
        this.owner=view;
    }

    @Override
    public void onClick(View view) {
        long data=owner.getDuration();
        // A duration of zero ignores the tap without counting it.
        if (0==data) {
            return;
        }
        owner.updateState++;
        if (1== owner.updateState) {
            if (null != owner.addOneButton && owner.updateAnimation != null) {
                owner.addOneButton.startAnimation(owner.updateAnimation);
                LastPagePromptView.showUpdatePrompt(owner,R.string.novel_prompt_normal_num);
            }
            FollowInvoker followInvoke = new FollowInvoker(data);
            followInvoke.show();
            if (owner.promptNumView != null) {
                try {
                    // If the shown text is not an integer, the number is left as it is.
                    int books=Integer.parseInt(owner.promptNumView.getText().toString());
                    owner.promptNumView.setText(String.valueOf(books+1));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (owner.updateState ==2 || owner.updateState ==3) {
            LastPagePromptView.showUpdatePrompt(owner, R.string.novel_prompt_over_num);
            owner.faceImage.setImageResource(R.drawable.novel_follow_face_tip2);
        } else {
            LastPagePromptView.showUpdatePrompt(owner,R.string.novel_prompt_serious_over_num);
            owner.faceImage.setImageResource(R.drawable.novel_follow_face_tip3);
        }
    }
}

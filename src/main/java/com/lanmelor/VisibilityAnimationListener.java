package com.lanmelor;

import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {
   public final LastPagePromptView owner;
   
   public VisibilityAnimationListener(LastPagePromptView owner) {
      this.owner = owner;
   }
   
   @Override
   public void onAnimationEnd(Animation animation) {
      // 8 is View.GONE. Clearing the animation keeps the button hidden after it ends.
      owner.addOneButton.setVisibility(8);
      owner.addOneButton.clearAnimation();
   }
   
   @Override
   public void onAnimationRepeat(Animation animation) {
   }
   
   @Override
   public void onAnimationStart(Animation animation) {
      // 0 is View.VISIBLE, so the button shows while the animation runs.
      owner.addOneButton.setVisibility(0);
   }
}

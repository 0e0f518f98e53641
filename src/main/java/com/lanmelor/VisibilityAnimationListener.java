package com.lanmelor;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {
   public final LastPagePromptView owner;
   
   public VisibilityAnimationListener(LastPagePromptView owner) {
      this.owner = owner;
   }
   
   @Override
   public void onAnimationEnd(Animation animation) {
      // Clearing the animation keeps the button hidden after it ends.
      owner.addOneButton.setVisibility(View.GONE);
      owner.addOneButton.clearAnimation();
   }
   
   @Override
   public void onAnimationRepeat(Animation animation) {
   }
   
   @Override
   public void onAnimationStart(Animation animation) {
      // The button shows while the animation runs.
      owner.addOneButton.setVisibility(View.VISIBLE);
   }
}

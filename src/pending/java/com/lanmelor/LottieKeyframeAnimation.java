/*
 * A keyframe animation whose start and end values share one type. createAnimatableValue returns a
 * new KeyframeAnimator over this animation's keyframe list on every call.
 */
package com.lanmelor;

import com.bytedance.adsdk.lottie.ox.d_2;

import java.util.List;

public class LottieKeyframeAnimation extends BaseKeyframeAnimation<d_2, d_2> {
   public LottieKeyframeAnimation(List<Keyframe3<d_2>> keyframes) {
      super(keyframes);
   }

   @Override
   public AnimatableValue createAnimatableValue() {
      return this.createKeyframeAnimator();
   }

   public KeyframeAnimator createKeyframeAnimator() {
      return new KeyframeAnimator(this.keyframes);
   }
}

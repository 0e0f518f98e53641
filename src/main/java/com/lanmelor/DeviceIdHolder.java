/*
 * Holds four nullable references that are set once in the constructor and never change afterward:
 * two OpacityKeyframeAnimation values and two lottie AnimatableFloatValue values.
 */
package com.lanmelor;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class DeviceIdHolder {
    @Nullable
    public final OpacityKeyframeAnimation simOneId;
    @Nullable
    public final OpacityKeyframeAnimation simTwoId;

    @Nullable public final AnimatableFloatValue cellOneId;
    @Nullable public final AnimatableFloatValue cellTwoId;

    /**
     * Each argument may be null and is stored exactly as passed, with no checks.
     */
    public DeviceIdHolder(@Nullable OpacityKeyframeAnimation simOne, @Nullable OpacityKeyframeAnimation simTwo,@Nullable AnimatableFloatValue cellOne, @Nullable AnimatableFloatValue cellTwo){
        this.simOneId = simOne;
        this.simTwoId = simTwo;
        this.cellOneId = cellOne;
        this.cellTwoId = cellTwo;
    }


}

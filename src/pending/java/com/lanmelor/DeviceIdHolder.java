package com.lanmelor;

import androidx.annotation.Nullable;

/**
 * Holds four optional ids, fixed at construction. Any of them may be null, so callers check each
 * one.
 */
public class DeviceIdHolder {
    @Nullable
    public final OpacityKeyframeAnimation simOneId;
    @Nullable
    public final OpacityKeyframeAnimation simTwoId;

    @Nullable public final ModelConfig cellOneId;
    @Nullable public final ModelConfig cellTwoId;

    public DeviceIdHolder(@Nullable OpacityKeyframeAnimation simOne, @Nullable OpacityKeyframeAnimation simTwo,@Nullable ModelConfig cellOne, @Nullable ModelConfig cellTwo){
        this.simOneId = simOne;
        this.simTwoId = simTwo;
        this.cellOneId = cellOne;
        this.cellTwoId = cellTwo;
    }


}

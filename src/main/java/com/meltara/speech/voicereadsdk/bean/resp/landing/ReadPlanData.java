package com.meltara.speech.voicereadsdk.bean.resp.landing;

import com.meltara.speech.voicereadsdk.bean.resp.Reward;

import java.util.List;

/** The plans of a linked reading ad, each with its rewards. */
public class ReadPlanData {
    private List<ReadPlan> readPlan;

    public List<ReadPlan> getReadPlan() {
        return readPlan;
    }

    public static class ReadPlan {
        private boolean complete;
        private List<Reward> reward;

        public boolean isComplete() {
            return complete;
        }

        public List<Reward> getReward() {
            return reward;
        }
    }
}

package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * The merge-paths piece of an animation: it merges the pieces drawn before it in the given mode.
 */
public class MergePaths implements Content2 {
    public final MergePathsContent model;
    public final List<Content2> merged = new ArrayList<>();

    public MergePaths(MergePathsContent model) {
        this.model = model;
    }

    @Override
    public String getName() {
        return model.name;
    }

    @Override
    public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
        merged.clear();
        merged.addAll(contentsBefore);
    }
}

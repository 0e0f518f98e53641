package com.lanmelor;

import androidx.collection.ArrayMap;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * A group node that holds child nodes and can be copied deeply.
 */
public class VectorGroup extends BaseTracker {

    public String groupName = null;

    public final Matrix stackedMatrix = new Matrix();

    public final Matrix transform = new Matrix();

    // Child nodes of a group.
    public final ArrayList<BaseTracker> children = new ArrayList<>();

    public int[] themeAttrs;
    // Pivot X, Y, rotate angle, scale X, Y and translate x, y; scales default to 1, the rest to 0
    public float pivotX = 0;
    public float pivotY = 0;
    public float rotation = 0;
    public float scaleX = 1;
    public float scaleY = 1;
    public float translateX = 0;
    public float translateY = 0;

    public int changingConfigurations;

    public VectorGroup() {
        super(null);
    }

    /**
     * True as soon as any child can retry. An empty group returns false.
     */
    @Override
    public boolean canRetry() {
        for (int i = 0; i < children.size(); i++){
            BaseTracker child = children.get(i);
            if (child.canRetry()){
                return true;
            }
        }
        return false;
    }

    /**
     * Uses non-short-circuit | so every child gets the states, even after one has handled them.
     * The result is true if any child handled them.
     */
    @Override
    public boolean tryHandle(int[] mShowStates){
        boolean handled = false;
        for (int i = 0; i < children.size(); i++){
            BaseTracker child = children.get(i);
            handled = handled | child.tryHandle(mShowStates);
        }
        return handled;
    }

    /**
     * Deep copy. Nested groups are copied recursively, and named groups and labelled children are
     * added to targetsMap. Any child that is not a group, VFullPath or DefaultPolicy throws
     * IllegalStateException.
     */
    public VectorGroup(VectorGroup copy, ArrayMap<String, Object> targetsMap) {
        super(null);
        pivotX = copy.pivotX;
        pivotY = copy.pivotY;
        rotation = copy.rotation;
        scaleX = copy.scaleX;
        scaleY = copy.scaleY;
        translateX = copy.translateX;
        translateY = copy.translateY;

        // The array is shared with the source group, not cloned.
        themeAttrs = copy.themeAttrs;
        groupName = copy.groupName;
        changingConfigurations = copy.changingConfigurations;
        // The group is put in the map before its children, so it is registered before its
        // descendants.
        if (groupName != null) {
            targetsMap.put(groupName, this);
        }

        stackedMatrix.set(copy.stackedMatrix);

        final ArrayList<BaseTracker> children = copy.children;
        for (int i = 0; i < children.size(); i++) {
            final BaseTracker copyChild = children.get(i);
            if (copyChild instanceof VectorGroup) {
                final VectorGroup copyGroup = (VectorGroup) copyChild;
                this.children.add(new VectorGroup(copyGroup, targetsMap));
            } else {
                PathShape newChild;
                if (copyChild instanceof VFullPath) {
                    newChild = new VFullPath((VFullPath) copyChild);
                } else if (copyChild instanceof DefaultPolicy) {
                    newChild = new DefaultPolicy((DefaultPolicy) copyChild);
                } else {
                    throw new IllegalStateException("Unknown object in the tree!");
                }
                this.children.add(newChild);
                if (newChild.label != null) {
                    targetsMap.put(newChild.label, newChild);
                }
            }
        }

    }

}

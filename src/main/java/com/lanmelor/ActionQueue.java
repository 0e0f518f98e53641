/*
 * Action whose queue holds items in a sparse array.
 */
package com.lanmelor;

import actionkit.core.runtime.queue.items.ActionItem;

public class ActionQueue extends BaseAction {

    public static final ActionFactory factory = new DefaultActionFactory();
    public SparseArray2<ActionItem> items = new SparseArray2<>();

    /**
     * Instances come from ActionBuilder using the shared static factory rather than the
     * constructor.
     */
    public static ActionQueue create(ActionContext context){
        return new ActionBuilder(context, factory).build(ActionQueue.class);
    }


    @Override
    public void execute() {
        if(items.size() > 0){
            ActionItem item = items.valueAt(0);
            throw null;
        }
        items.clear();
    }
}

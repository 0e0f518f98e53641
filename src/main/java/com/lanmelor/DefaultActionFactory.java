package com.lanmelor;

/** Makes an action through its no-argument constructor and gives it the context. */
public class DefaultActionFactory implements ActionFactory {
    @Override
    public <T extends BaseAction> T create(Class<T> type, ActionContext context) {
        try {
            T action = type.getDeclaredConstructor().newInstance();
            action.context = context;
            return action;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }
}

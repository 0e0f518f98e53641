package com.lanmelor;

/** Makes the actions of the action kit. */
public interface ActionFactory {
    <T extends BaseAction> T create(Class<T> type, ActionContext context);
}

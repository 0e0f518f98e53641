package com.lanmelor;

/** An action of the action kit: made by an ActionFactory for an ActionContext, then executed. */
public abstract class BaseAction {
    public ActionContext context;

    public abstract void execute();
}

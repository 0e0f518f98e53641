package com.lanmelor;

/** What the actions built for one caller share; the builder hands it to every action it makes. */
public class ActionContext {
}

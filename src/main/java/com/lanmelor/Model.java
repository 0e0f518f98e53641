package com.lanmelor;

/** A model object made by a {@link ModelFactory}. */
public abstract class Model {
}

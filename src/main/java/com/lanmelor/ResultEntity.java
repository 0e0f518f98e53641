package com.lanmelor;

/** The event ResultHandler is registered for. */
public class ResultEntity {
}

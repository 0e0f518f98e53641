package com.lanmelor;

/** The animated value a shape content is keyed by (its transform or trim). */
public class Key {
}

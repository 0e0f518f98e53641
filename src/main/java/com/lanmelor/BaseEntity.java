package com.lanmelor;

import java.io.Serializable;

/**
 * Base of the ad report records that are stored and then sent in upload batches.
 */
public class BaseEntity implements Serializable {
}

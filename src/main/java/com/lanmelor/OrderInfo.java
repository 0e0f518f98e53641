package com.lanmelor;

import java.util.HashMap;

/**
 * A cashier order as the novel server returns it; its fields go to the wallet unchanged.
 */
public class OrderInfo extends HashMap<String, Object> {
}

/*
 * Gson model mapping the JSON keys is_login and order.
 */
package com.lanmelor;

import com.google.gson.annotations.SerializedName;

public class UserOrderInfo {

    @SerializedName("is_login")
    public int isLogin;

    @SerializedName("order")
    public OrderInfo order;

}

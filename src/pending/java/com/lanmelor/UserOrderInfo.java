package com.lanmelor;

public class UserOrderInfo {

    @JsonName("is_login")
    public int isLogin;

    @JsonName("order")
    public OrderInfo order;

}

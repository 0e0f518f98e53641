package com.lanmelor;

public class CommentResponse {
}

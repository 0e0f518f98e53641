package com.lanmelor;

public class TaskOwner2 {
}

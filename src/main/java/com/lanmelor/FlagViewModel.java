package com.lanmelor;

/** A model that carries one flag given when it is made ({@link ViewModelFactory2} makes it with true). */
public class FlagViewModel extends Model {
    public final boolean flag;

    public FlagViewModel(boolean flag) {
        this.flag = flag;
    }
}

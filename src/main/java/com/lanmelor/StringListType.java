package com.lanmelor;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;

/** Gson type of a stored ArrayList<String> (NovelFileUtils' offline records). */
public class StringListType extends TypeToken<ArrayList<String>> {
    public final Type type = getType();
}

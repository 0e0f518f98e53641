package com.lanmelor;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;

/** Gson type of a stored ArrayList<Long> (NovelFileUtils' offline records). */
public class CatalogGidListType extends TypeToken<ArrayList<Long>> {
    public final Type type = getType();
}

package com.lanmelor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskWallNewsStoreTest {

    @Test
    public void readNewsListsSurviveTheSameUserAndAreClearedForAnotherOne() {
        Context context = RuntimeEnvironment.getApplication();
        TaskWallNewsStore store = TaskWallNewsStore.getInstance();
        store.updateUserId(context, "u1");
        store.saveNewsRead(context, "task7", "n1,n2");

        store.updateUserId(context, "u1");
        store.checkNewsExpiry(context);
        assertEquals("n1,n2", store.getNewsReadList(context, "task7"));

        store.updateUserId(context, "u2");
        assertEquals("", store.getNewsReadList(context, "task7"));
    }
}

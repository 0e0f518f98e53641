/*
 * Ad load callback that clears the owner's loading flag on either outcome. On success it casts the
 * data to AdInfo and appends it to the owner's list, skipping null data or a null list.
 */
package com.lanmelor;

import app.reader.chapter.AdInfo;

public class ListAddCallback implements AdDataCallback2 {
    public final ResourceStore owner;

    public ListAddCallback(ResourceStore value){
        owner=value;
    }

    public void onStart(){

    }

    @Override
    public void onLoadSuccess(Object data){
        owner.loading = false;
        AdInfo info = (AdInfo)data;
        if(info != null && ResourceStore.getList(owner)!=null){
            ResourceStore.getList(owner).add(info);
        }
    }

    @Override
    public void onLoadError() {
        owner.loading = false;
    }

}

package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import lib.activity.result.model.IntentSenderRequest;
import lib.activity.result.model.ParcelableBean;

public class IntentSenderContract extends ResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        IntentSenderRequest request = (IntentSenderRequest) input;
        Intent intent = new Intent("androidx.novel.activity.result.contract.action.INTENT_SENDER_REQUEST");
        Intent fillInIntent = request.fillInIntent;
        if (fillInIntent != null) {
            // The options bundle is moved from the fill-in intent onto the outgoing intent and
            // removed from the fill-in intent, so it travels only once.
            Bundle extras = fillInIntent.getBundleExtra("androidx.novel.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
            if (extras != null) {
                intent.putExtra("androidx.novel.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", extras);

                fillInIntent.removeExtra("androidx.novel.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");

                // With this flag set, the request is rebuilt without a fill-in intent, keeping the
                // sender and both flag values.
                if (fillInIntent.getBooleanExtra("androidx.novel.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                    IntentSender sender = request.intentSender;
                    int flagsValues = request.flagsValues;
                    int flagsMask = request.flagsMask;
                    request = new IntentSenderRequest(sender, null, flagsMask, flagsValues);
                }
            }
        }

        // The request, rebuilt or not, is carried as an extra.
        intent.putExtra("androidx.novel.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        if (DebugLog.isLoggable(Log.VERBOSE)) {
            Log.v("FragmentManager", "CreateIntent created the following intent: " + intent);
        }
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // The result code and intent are wrapped as given, so the intent may be null.
        return new ParcelableBean(resultCode, intent);
    }

}

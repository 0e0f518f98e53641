/*
 * Turns an IntentSenderRequest into an Intent for the activity result API, and wraps the returned
 * result code and data in an ActivityResult. createIntent moves any activity options bundle from
 * the request's fill-in intent onto the outgoing intent. When the fill-in intent also carries a
 * true flag extra, it rebuilds the request without that fill-in intent.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;

public class IntentSenderContract extends ActivityResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        // The cast throws ClassCastException if the input is not an IntentSenderRequest.
        IntentSenderRequest request = (IntentSenderRequest) input;
        Intent intent = new Intent("androidx.novel.activity.result.contract.action.INTENT_SENDER_REQUEST");
        Intent fillInIntent = request.getFillInIntent();
        if (fillInIntent != null) {
            Bundle extras = fillInIntent.getBundleExtra("androidx.novel.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
            if (extras != null) {
                intent.putExtra("androidx.novel.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", extras);

                // After this removal the options bundle sits only on the outer intent and no
                // longer on the fill-in intent.
                fillInIntent.removeExtra("androidx.novel.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");

                if (fillInIntent.getBooleanExtra("androidx.novel.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                    IntentSender sender = request.getIntentSender();
                    int flagsValues = request.getFlagsValues();
                    int flagsMask = request.getFlagsMask();
                    // Building from the sender and flags alone leaves the rebuilt request with no
                    // fill-in intent.
                    request = new IntentSenderRequest.Builder(sender).setFlags(flagsValues, flagsMask).build();
                }
            }
        }

        // Whichever request is current here, original or rebuilt, is the one attached to the
        // intent.
        intent.putExtra("androidx.novel.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "CreateIntent created the following intent: " + intent);
        }
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

}

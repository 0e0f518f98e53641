package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;

import java.util.ArrayList;
import java.util.List;

/** The easily tasks (extra_task_resp) as a list; in reward mode the title names the reward. */
public class SpeechVoiceEasilyListActivity extends Activity {
    public EasilyTaskResp resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resp = (EasilyTaskResp) getIntent().getSerializableExtra("extra_task_resp");
        AdReward reward = (AdReward) getIntent().getSerializableExtra("extra_reward");
        if (reward != null) {
            setTitle(reward.getRewardText());
        }
        List<String> names = new ArrayList<>();
        if (resp != null && resp.getEasyTaskData() != null) {
            for (EasilyTaskResp.EasyTaskData data : resp.getEasyTaskData()) {
                names.add(data.adName);
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }
}

/*
 * Runs the text-to-speech tone menu: eight tone views (four base tones at indexes 0..3 and their
 * low variants at 4..7) plus an AI multi-role switch whose subtitle shows remaining time.
 * loadMenuView gets the menu view from the ad controller, finds its children by tag, routes their
 * clicks to onClick, and highlights the stored tone. A tone click goes through switchSpeaker,
 * which stores the speaker index and low-tone flag in ToneConfig, and then selectTone, which moves
 * the highlight and restyles the views. A switch click toggles the AI role through TtsManager, and
 * refreshMultiRoleView rebuilds the switch, subtitle and visibility from membership and quota.
 * selectedToneGroup holds the highlight state that these methods share, and the view fields stay
 * null until loadMenuView has built the menu.
 */
package com.lanmelor;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import novel.sdk.core.config.ConfigReader;
import reader.controller.ReaderController;

/**
 * Also receives ResultListener3 callbacks (onResult with a remaining time, onCode with a result
 * code) once applyTone has registered the singleton with TtsManager.
 */
public class MultiRoleToneMenu implements View.OnClickListener, ResultListener3 {
   /**
    * Volatile so that the double-checked locking in getInstance never hands another thread a
    * partly built menu.
    */
   public static volatile MultiRoleToneMenu instance;
   public ViewGroup multiRoleView;
   public ViewGroup toneSelectView;
   public TextView tryListenView;
   public CheckBox multiRoleCheckBox;
   public TextView subTitleView;
   public IndexCallback voiceAnimView;
   public View menuView;
   public ImageView vipTagView;
   public View toneContainer;
   /**
    * Eight slots filled by loadMenuView: base tones at 0..3, and at 4..7 the low variants in the
    * same order, so a low index minus 4 gives its base tone.
    */
   public View[] toneViews;
   /**
    * The highlighted tone view, whose child 1 is shown as the selection marker;
    * setMultiRoleChecked(true) sets it to null while AI multi-role is on.
    */
   public ViewGroup selectedToneGroup;
   public boolean refreshPending = false;
   public TtsStateHandler playbackListener;
   public boolean initialized = true;
   public List<ToneInfo> toneList;

   /**
    * Loads ToneConfig on first use so that the tone list read next is filled in.
    */
   public MultiRoleToneMenu() {
      if (!ToneConfig.loaded) {
         ShiftPageViewController.currentContext();
         ToneConfig.load();
      }

      this.toneList = VoicePlayManager.getToneList();
      this.playbackListener = new TtsStateHandler(this, null);
   }

   /**
    * Double-checked locking: the unsynchronized check skips the lock once the instance exists, and
    * the second check stops two threads that both saw null from building two menus.
    */
   public static MultiRoleToneMenu getInstance() {
      if (instance == null) {
         synchronized(MultiRoleToneMenu.class) {
            if (instance == null) {
               instance = new MultiRoleToneMenu();
            }
         }
      }

      return instance;
   }

   /**
    * Static forwarders that pass a menu reference on to its instance members.
    */
   public static CheckBox getMultiRoleCheckBox(MultiRoleToneMenu menu) {
      return menu.multiRoleCheckBox;
   }

   public static void applyToneFor(MultiRoleToneMenu menu, int mode, int count) {
      menu.applyTone(mode, count);
   }

   public static void saveAiRoleEnabledFor(MultiRoleToneMenu menu, boolean enabled) {
      menu.saveAiRoleEnabled(enabled);
   }

   public static void refreshMultiRoleViewFor(MultiRoleToneMenu menu) {
      menu.refreshMultiRoleView();
   }

   // Indexes 4..7 are the low variants of the tones 0..3.
   public final String getToneName(int index) {
      // Needs at least four tone entries; a negative index or a short or null list gives an empty
      // name. Example: index 6 maps to base 6 % 4 = 2 and returns entry 2's lowName.
      if (index >= 0 && this.toneList != null && this.toneList.size() >= 4) {
         String name;
         if (index < 4) {
            ToneInfo voiceInfo = this.toneList.get(index);
            name = voiceInfo.name;
         } else {
            int baseIndex = index % 4;
            ToneInfo voiceInfo = this.toneList.get(baseIndex);
            name = voiceInfo.lowName;
         }

         return name;
      } else {
         return "";
      }
   }

   /**
    * Removes any listener of this class before adding one, so repeated calls leave one
    * registration. When the config already has quota, it returns without registering again or
    * querying.
    */
   public final void applyTone(int mode, int count) {
      TtsManager.getInstance().removeListener(instance.getClass());
      TtsConfig config = TtsManager.getInstance().getConfig();
      if (config.hasQuota) {
         return;
      }

      TtsManager.getInstance().addListener(instance);
      TtsManager.getInstance().queryRoleQuota(mode, count);
   }

   @Override
   public void onResult(int errorCode, int remainTime) {
      this.showDuration(remainTime);
   }

   /**
    * Does nothing before loadMenuView has set the subtitle. Example: 125 seconds gives 2 minutes
    * and 5 seconds; the last argument is true in day mode.
    */
   public void showDuration(int seconds) {
      if (this.subTitleView != null) {
         int minutes = seconds / 60;
         seconds %= 60;
         CharSequence durationText = BookLookup.buildCountdownText(minutes, seconds, !AdUtils.isNightMode());
         this.subTitleView.setText(durationText);
      }
   }

   @Override
   public void onCode(int resultCode) {
      TtsManager.getInstance().saveBooleanPref("key_tts_ai_checkbox_checked", false);
      if (resultCode == 102) {
         this.playToneAt(1, false);
      } else if (resultCode == 103) {
         this.playToneAt(2, false);
      }

      this.refreshMultiRoleView();
   }

   /**
    * Turns the AI role off before playing, and rebuilds the playback listener if it was cleared.
    * Nothing plays when the reader controller has no voice play manager.
    */
   public void playToneAt(int position, boolean shouldRefresh) {
      NightModeManager.getInstance().refresh();
      this.saveAiRoleEnabled(false);
      ReaderController controller = (ReaderController) ReaderHolder.instance;
      if (controller.voicePlayManager != null) {
         if (this.playbackListener == null) {
            this.playbackListener = new TtsStateHandler(this, null);
         }

         controller.voicePlayManager.playRole(position, this.playbackListener, shouldRefresh);
      }
   }

   /**
    * Decides the switch state in this order: non-member, AI role off in config, quota available,
    * then role type. The branches that do not return (non-member, or a usable role type with the
    * checkbox preference off) fall through to setMultiRoleChecked(false) at the end.
    */
   public final void refreshMultiRoleView() {
      if (this.menuView != null) {
         TtsConfig config = TtsManager.getInstance().getConfig();
         // Membership is read again on each refresh, so a change in membership shows the next time
         // the menu is refreshed.
         config.memberActive = MemberManager.getInstance().isMember();
         if (config.memberActive) {
            this.multiRoleView.setVisibility(View.VISIBLE);
            this.toneContainer.setVisibility(View.VISIBLE);
            if (!config.aiRoleOn) {
               this.multiRoleCheckBox.setChecked(false);
               this.setMultiRoleChecked(false);
               this.subTitleView.setText("\u667a\u80fd\u8bc6\u522b\u5c0f\u8bf4\u89d2\u8272\uff0c\u4f1a\u5458\u4e13\u4eab\u7279\u6743");
               return;
            }

            this.multiRoleCheckBox.setChecked(true);
            // With quota the trial label is hidden, the VIP tag is selected, and the switch
            // follows the stored checkbox preference.
            if (config.hasQuota) {
               this.tryListenView.setVisibility(View.GONE);
               this.vipTagView.setSelected(true);
               this.postSpeakerRefresh();
               this.subTitleView.setText(StringUtils3.startBuilder("\u4f1a\u5458\u4e13\u4eabAI\u591a\u89d2\u8272\u6717\u8bfb\u7279\u6743\uff0c\u8fd8\u5269\u4e0b").append(config.leftTime).toString());
               if (TtsManager.getInstance().isAiCheckboxChecked()) {
                  this.setMultiRoleChecked(true);
               } else {
                  this.setMultiRoleChecked(false);
               }

               return;
            }

            this.vipTagView.setSelected(false);
            this.tryListenView.setVisibility(View.VISIBLE);
            // Without quota only role types 102, 1 and 103 can keep the AI role; any other type
            // hides the trial label and forces the switch off.
            int roleType = TtsManager.getInstance().getAvailableRoleType(false);
            if (roleType == 102 || roleType == 1 || roleType == 103) {
               if (TtsManager.getInstance().isAiCheckboxChecked()) {
                  this.setMultiRoleChecked(true);
                  // TtsManager.state is used as the remaining seconds first. When it is not
                  // positive, 102 and 103 read getLeftTime(true) and getLeftTime(false); for type
                  // 1 the value stays as it is.
                  int leftTime = TtsManager.getInstance().state;
                  if (leftTime <= 0) {
                     if (roleType == 102) {
                        leftTime = TtsManager.getInstance().getLeftTime(true);
                     } else if (roleType == 103) {
                        leftTime = TtsManager.getInstance().getLeftTime(false);
                     }
                  }

                  this.showDuration(leftTime);
                  return;
               }

               // The preference is cleared here so that a later isAiCheckboxChecked agrees with
               // the unchecked switch.
               TtsManager.getInstance().saveBooleanPref("key_tts_ai_checkbox_checked", false);
               this.subTitleView.setText("\u667a\u80fd\u8bc6\u522b\u5c0f\u8bf4\u89d2\u8272\uff0c\u4f1a\u5458\u4e13\u4eab\u7279\u6743");
            } else {
               this.tryListenView.setVisibility(View.INVISIBLE);
               this.multiRoleCheckBox.setChecked(false);
               this.setMultiRoleChecked(false);
               this.subTitleView.setText("\u667a\u80fd\u8bc6\u522b\u5c0f\u8bf4\u89d2\u8272\uff0c\u4f1a\u5458\u4e13\u4eab\u7279\u6743");
               return;
            }
         } else {
            this.multiRoleView.setVisibility(View.GONE);
            this.toneContainer.setVisibility(View.GONE);
         }

         this.setMultiRoleChecked(false);
      }

   }

   /**
    * Resets every low-variant view (4..7) to the unselected look: colour NC3, normal typeface and
    * the unselect background. Base views 0..3 are left alone. Only when isLowTone is true does the
    * selected group get the bold NC1 look.
    */
   public final void updateToneStyles(boolean isLowTone) {
      for(int i = 4; i < this.toneViews.length; ++i) {
         View toneView = this.toneViews[i];
         if (toneView instanceof RelativeLayout) {
            RelativeLayout tvContainer = (RelativeLayout)toneView;

            for(int j = 0; j < tvContainer.getChildCount(); ++j) {
               View child = tvContainer.getChildAt(j);
               if (child instanceof TextView) {
                  TextView tv = (TextView)child;
                  ShiftPageViewController.currentContext();
                  tv.setTextColor(NovelUtils.getSkinColor(com.example.novelaarmerge.R.color.NC3));
                  tv.setTypeface(Typeface.defaultFromStyle(0));
                  // In day mode the selected and unselected looks use the same drawable name; only
                  // night mode tells them apart.
                  Drawable drawableBackground = AdUtils.getNovelResDrawable(AdUtils.isNightMode() ? "novel_tts_tone_background_night_unselect" : "novel_tts_tone_background");
                  tv.setBackground(drawableBackground);
               }
            }
         }
      }

      if (this.selectedToneGroup != null && isLowTone && this.selectedToneGroup instanceof RelativeLayout) {
         for(int i = 0; i < this.selectedToneGroup.getChildCount(); ++i) {
            View child = this.selectedToneGroup.getChildAt(i);
            if (child instanceof TextView) {
               TextView tv = (TextView)child;
               ShiftPageViewController.currentContext();
               tv.setTextColor(NovelUtils.getSkinColor(com.example.novelaarmerge.R.color.NC1));
               tv.setTypeface(Typeface.defaultFromStyle(1));
               Drawable backgroundDrawable = AdUtils.getNovelResDrawable(AdUtils.isNightMode() ? "novel_tts_tone_background_night_select" : "novel_tts_tone_background");
               tv.setBackground(backgroundDrawable);
            }
         }
      }

   }

   /**
    * Keeps the in-memory flag and the stored preference in step. Turning the role on also clears
    * low tone; turning it off leaves low tone as it was.
    */
   public final void saveAiRoleEnabled(boolean enabled) {
      TtsManager.getInstance().aiRole = enabled;
      if (enabled) {
         ToneConfig.setLowTone(false);
      }

      TtsManager.getInstance().saveBooleanPref("key_tts_ai_checkbox_checked", enabled);
   }

   /**
    * On: shows the tone container, hides the current marker and clears the selection. Off: hides
    * the container and marks the view of the stored tone again.
    */
   public void setMultiRoleChecked(boolean shouldEnable) {
      if (shouldEnable) {
         TtsManager.getInstance().getConfig().memberActive = MemberManager.getInstance().isMember();
         this.toneContainer.setVisibility(View.VISIBLE);
         this.voiceAnimView.onIndexSelected(AdUtils.isNightMode() ? 1 : 0);
         this.multiRoleCheckBox.setChecked(true);
         if (this.selectedToneGroup != null && this.selectedToneGroup.getChildAt(1) != null) {
            this.selectedToneGroup.getChildAt(1).setVisibility(View.GONE);
         }

         this.selectedToneGroup = null;
         StatReporter.getInstance().report("AI"+ "多角色");
      } else {
         this.voiceAnimView.onIndexChanged(AdUtils.isNightMode() ? 1 : 0);
         this.toneContainer.setVisibility(View.GONE);
         this.multiRoleCheckBox.setChecked(false);
         // Same index rule as getCurrentToneName: -1 becomes 0 and low tone adds 4. Example:
         // stored index 2 with low tone gives 6.
         int index = ToneConfig.getToneIndex();
         if (index == -1) {
            index = 0;
         }

         if (ToneConfig.isLowTone()) {
            index += 4;
         }

         StatReporter.getInstance().report(this.getToneName(index));
         // With no selection the view at the computed index becomes selected; otherwise the
         // existing selection's marker is shown again.
         if (this.selectedToneGroup == null) {
            if (this.toneViews[index] instanceof ViewGroup) {
               this.selectedToneGroup = (ViewGroup)this.toneViews[index];
            }

            if (this.selectedToneGroup != null && this.selectedToneGroup.getChildAt(1) != null) {
               this.selectedToneGroup.getChildAt(1).setVisibility(View.VISIBLE);
            }
         } else if (this.selectedToneGroup.getChildAt(1) != null) {
            this.selectedToneGroup.getChildAt(1).setVisibility(View.VISIBLE);
         }
      }

   }

   public String getCurrentToneName() {
      String result = "";
      // The AI label needs all three checks: membership, the stored checkbox preference and an
      // available network. If any fails, the stored tone's name is shown.
      if (MemberManager.getInstance().isMember() && TtsManager.getInstance().isAiCheckboxChecked() && MathUtils.isNetworkAvailable(ShiftPageViewController.currentContext())) {
         result = "AI" + "多角色";
      } else {
         int index = ToneConfig.getToneIndex();
         if (index == -1) {
            index = 0;
         }

         if (ToneConfig.isLowTone()) {
            index += 4;
         }

         result = this.getToneName(index);
      }

      return result;
   }

   /**
    * Boolean.parseBoolean gives true only for "true" in any letter case; anything else, null
    * included, means a base tone. Example: stored index 3 with "true" gives 3 % 4 + 4 = 7; a
    * stored -1 becomes 0.
    */
   public void applyToneFromPref(String value) {
      boolean isLowTone = Boolean.parseBoolean(value);
      int index = Math.max(0, ToneConfig.getToneIndex()) % 4;
      if (isLowTone) {
         index += 4;
      }

      this.switchSpeaker(index);
      // The tone is stored before the range check, so a missing view changes the stored speaker
      // without changing the highlight.
      if (index < this.toneViews.length && this.toneViews[index] instanceof ViewGroup) {
         ViewGroup viewGroup = (ViewGroup)this.toneViews[index];
         if (TtsManager.getInstance().isAiCheckboxChecked()) {
            this.saveAiRoleEnabled(false);
            this.postSpeakerRefresh();
         }

         this.selectTone(index, viewGroup);
      }

   }

   @Override
   public void onClick(View v) {
      if (v == this.multiRoleCheckBox) {
         TtsConfig config = TtsManager.getInstance().getConfig();
         config.memberActive = MemberManager.getInstance().isMember();
         // When config has the AI role turned off, the click does nothing except keep the box
         // unchecked.
         if (config.aiRoleOn) {
            // The stored preference, not the box's new checked state, decides whether this click
            // turns AI multi-role off or on.
            if (TtsManager.getInstance().isAiCheckboxChecked()) {
               StatReporter.getInstance().reportState(String.valueOf(false));
               this.saveAiRoleEnabled(false);
               this.postSpeakerRefresh();
               TtsManager.getInstance().setAiRole(false);
               // Brings back the low-tone flag saved when AI mode was turned on, since enabling it
               // had cleared that flag.
               ToneConfig.setLowTone(ToneConfig.getPreviousLowTone());
               this.refreshMultiRoleView();
               boolean isLowTone = false;
               // The restyle needs to know whether the remaining selection is one of the low views
               // 4..7.
               if (this.selectedToneGroup != null) {
                  for(int i = 4; i < this.toneViews.length; ++i) {
                     if (this.toneViews[i] == this.selectedToneGroup) {
                        isLowTone = true;
                        break;
                     }
                  }
               }

               this.updateToneStyles(isLowTone);
               NightModeManager.getInstance().apply();
            } else {
               StatReporter.getInstance().reportState(String.valueOf(true));
               // Role type 0 cannot enable AI and resets the switch; types below 101 play that
               // role position directly; 101 and above turn on AI mode, and for 102 and 103 a
               // quota query runs with the left time.
               int roleType = TtsManager.getInstance().getAvailableRoleType(false);
               this.updateToneStyles(false);
               if (roleType == 0) {
                  this.saveAiRoleEnabled(false);
                  this.refreshMultiRoleView();
                  NightModeManager.getInstance().apply();
               } else if (roleType < 101) {
                  this.playToneAt(roleType, true);
               } else {
                  ToneConfig.setPreviousLowTone(ToneConfig.isLowTone());
                  TtsManager.getInstance().setAiRole(true);
                  this.saveAiRoleEnabled(true);
                  int count;
                  if (roleType == 102) {
                     count = TtsManager.getInstance().getLeftTime(true);
                     this.applyTone(count, roleType);
                  } else if (roleType == 103) {
                     count = TtsManager.getInstance().getLeftTime(false);
                     this.applyTone(count, roleType);
                  }

                  this.refreshMultiRoleView();
                  NightModeManager.getInstance().apply();
               }
            }

            // Stored after any branch for an enabled config, so it records that the switch has
            // been clicked.
            TtsManager.getInstance().saveBooleanPref("key_tts_isSwitchClickOpen", true);
         } else {
            this.multiRoleCheckBox.setChecked(false);
         }
      } else if (this.selectedToneGroup != v) {
         for(int i = 0; i < this.toneViews.length; ++i) {
            if (this.toneViews[i] instanceof ViewGroup) {
               ViewGroup viewGroup = (ViewGroup)this.toneViews[i];
               if (v == this.toneViews[i]) {
                  if (TtsManager.getInstance().isAiCheckboxChecked()) {
                     this.saveAiRoleEnabled(false);
                     this.postSpeakerRefresh();
                  }

                  this.switchSpeaker(i);
                  this.selectTone(i, viewGroup);
                  break;
               }
            }
         }
      }

   }

   /**
    * When the AI role is active on resume, a speaker refresh is posted and refreshPending is set.
    */
   public void onResume() {
      if (TtsManager.getInstance().aiRole) {
         this.postSpeakerRefresh();
         this.refreshPending = true;
      }

   }

   public final void postSpeakerRefresh() {
      // Posts SpeakerRefreshTask with zero delay instead of running it directly inside the calling
      // method.
      MainHandler2.postDelayed(new SpeakerRefreshTask(this), 0L);
   }

   /**
    * A null target is looked up from index. Nothing happens if no view can be found or the target
    * is already selected. Indexes above 3 count as low tones.
    */
   public final void selectTone(int index, ViewGroup target) {
      if (target == null && index >= 0 && index < this.toneViews.length && this.toneViews[index] instanceof ViewGroup) {
         target = (ViewGroup)this.toneViews[index];
      }

      if (target != null && this.selectedToneGroup != target) {
         boolean isLowTone = index > 3;
         ViewGroup previousSelectedGroup = this.selectedToneGroup;
         this.selectedToneGroup = target;
         if (previousSelectedGroup != null && previousSelectedGroup.getChildAt(1) != null) {
            previousSelectedGroup.getChildAt(1).setVisibility(View.GONE);

            // The reset starts at the previous group's child 4; lower children keep their style,
            // and the background changes only when the new tone is low.
            for(int i = 4; i < previousSelectedGroup.getChildCount(); ++i) {
               View child = previousSelectedGroup.getChildAt(i);
               if (child instanceof TextView) {
                  TextView tv = (TextView)child;
                  ShiftPageViewController.currentContext();
                  tv.setTextColor(NovelUtils.getSkinColor(com.example.novelaarmerge.R.color.NC3));
                  if (isLowTone) {
                     Drawable drawableBackground = AdUtils.getNovelResDrawable(AdUtils.isNightMode() ? "novel_tts_tone_background_night_unselect" : "novel_tts_tone_background");
                     tv.setBackground(drawableBackground);
                  }
               }
            }
         }

         // The global restyle and switch refresh run only when the selection actually changed.
         this.updateToneStyles(isLowTone);
         this.refreshMultiRoleView();
      }

   }

   /**
    * Persists only the base index 0..3 as "speaker"; the low-tone flag is stored apart. Example:
    * index 5 stores speaker "1", sets low tone, and reports the key "1" with value "1". Every call
    * also turns the AI role off.
    */
   public final void switchSpeaker(int index) {
      String stateKey = "1";
      if (index <= 3) {
         // For a base tone with network type 0, the ad controller's status is set to 1 before
         // storing.
         if (MathUtils.getNetworkType(ShiftPageViewController.currentContext()) == 0) {
            AdProvider controller = ConfigReader.getInstance(ShiftPageViewController.currentContext()).adController;
            if (controller != null) {
               controller.setStatus(1);
            }
         }

         ToneConfig.setLowTone(false);
         stateKey = "0";
      } else {
         TtsManager.getInstance().prepareLowTone();
         index %= 4;
         ToneConfig.setLowTone(true);
      }

      StatReporter.getInstance().reportWithValue(stateKey, String.valueOf(index));
      TtsManager.getInstance().setAiRole(false);
      ToneConfig.putString("speaker", index  +"");
      NightModeManager.getInstance().apply();
   }

   /**
    * With update true and a built menu it only refreshes. Otherwise it asks the ad controller for
    * the menu view again and rewires it, then selects the stored tone.
    */
   public void loadMenuView(boolean update) {
      if (!ToneConfig.loaded || this.toneList == null) {
         ShiftPageViewController.currentContext();
         ToneConfig.load();
         this.toneList = VoicePlayManager.getToneList();
      }

      if (this.menuView != null && update) {
         this.refreshMultiRoleView();
         return;
      }

      AdProvider controller = ConfigReader.getInstance(ShiftPageViewController.currentContext()).adController;
      if (controller != null) {
         this.menuView = controller.getView("GET_TONE_MENU_VIEW", null);
         // The view tree is reached through tags: the menu view's tag holds an inner view, whose
         // own tag is the tone container, and the other children are found by tag strings under
         // that inner view.
         if (this.menuView.getTag() instanceof View) {
            View tagView = (View)this.menuView.getTag();
            if (tagView.getTag() instanceof ViewGroup) {
               this.toneContainer = (ViewGroup)tagView.getTag();
            }

            this.toneSelectView = (ViewGroup)tagView.findViewWithTag("tone_select_view");
            this.multiRoleView = (ViewGroup)tagView.findViewWithTag("multi_role_view");
            // Slot order must match getToneName and switchSpeaker: base tones first, then low
            // variants in the same order.
            this.toneViews = new View[8];
            this.toneViews[0] = this.toneSelectView.findViewWithTag("rl_tone_high_male");
            this.toneViews[1] = this.toneSelectView.findViewWithTag("rl_tone_high_female");
            this.toneViews[2] = this.toneSelectView.findViewWithTag("rl_tone_normal_male");
            this.toneViews[3] = this.toneSelectView.findViewWithTag("rl_tone_normal_female");
            this.toneViews[4] = this.toneSelectView.findViewWithTag("rl_tone_high_male_low");
            this.toneViews[5] = this.toneSelectView.findViewWithTag("rl_tone_high_female_low");
            this.toneViews[6] = this.toneSelectView.findViewWithTag("rl_tone_normal_male_low");
            this.toneViews[7] = this.toneSelectView.findViewWithTag("rl_tone_normal_female_low");

            // Each tone view gets this menu as its click listener, and each TextView child of a
            // RelativeLayout is labelled with the name for its slot.
            for(int i = 0; i < this.toneViews.length; ++i) {
               this.toneViews[i].setOnClickListener(this);
               if (this.toneViews[i] instanceof RelativeLayout) {
                  RelativeLayout tvContainer = (RelativeLayout)this.toneViews[i];

                  for(int j = 0; j < tvContainer.getChildCount(); ++j) {
                     View child = tvContainer.getChildAt(j);
                     if (child instanceof TextView) {
                        TextView tv = (TextView)child;
                        tv.setText(this.getToneName(i));
                     }
                  }
               }
            }

            this.multiRoleView.findViewWithTag("layoutMRTRoot");
            this.multiRoleView.findViewWithTag("viewLine");
            TextView titleView = (TextView)this.multiRoleView.findViewWithTag("textTitle");
            this.voiceAnimView = (IndexCallback)this.multiRoleView.findViewWithTag("image_voice_anim");
            this.multiRoleCheckBox = (CheckBox)this.multiRoleView.findViewWithTag("checkbox_muti_role_switch");
            this.subTitleView = (TextView)this.multiRoleView.findViewWithTag("text_sub_title");
            this.vipTagView = (ImageView)this.multiRoleView.findViewWithTag("image_user_vip_tag");
            this.tryListenView = (TextView)this.multiRoleView.findViewWithTag("text_try_listen");
            this.multiRoleCheckBox.setOnClickListener(this);
         }
      }

      // A stored -1 becomes 0; with low tone the index moves into 4..7. Example: stored 1 gives 1
      // % 4 + 4 = 5.
      int index = Math.max(ToneConfig.getToneIndex(), 0);
      if (ToneConfig.isLowTone()) {
         index = index % 4 + 4;
      }

      // toneViews stays null if the menu view could not be built, and then no tone is selected.
      if (this.toneViews != null) {
         this.selectTone(index, null);
      }
   }
}

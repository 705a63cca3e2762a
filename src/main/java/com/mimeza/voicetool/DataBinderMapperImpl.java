/*
 * Maps Android layout resource ids and root-view tags to binding classes, so that an inflated view
 * from one of the app's 49 data-bound layouts gets the matching binding object. A static table
 * turns each R.layout id into a local number from 1 to 49. getDataBinder switches on that number,
 * checks the root view's tag against the expected "layout/<name>_0" literal and constructs the
 * matching BindingImpl. getLayoutId goes the other way, from a tag string back to the R.layout id,
 * through a second table held in a nested class. convertBrIdToString resolves bindable ids through
 * a one-entry table, and collectDependencies supplies one further mapper.
 */
package com.mimeza.voicetool;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.mimeza.voicetool.databinding.ActivityLogoutOneBindingImpl;
import com.mimeza.voicetool.databinding.ActivityLogoutTwoBindingImpl;
import com.mimeza.voicetool.databinding.ActivityMainBindingImpl;
import com.mimeza.voicetool.databinding.ActivitySellTextBindingImpl;
import com.mimeza.voicetool.databinding.ActivitySuccessVoiceBindingImpl;
import com.mimeza.voicetool.databinding.ActivityTextToRecordBindingImpl;
import com.mimeza.voicetool.databinding.AudioCutActivityBindingImpl;
import com.mimeza.voicetool.databinding.AudioFormatConversionActivityBindingImpl;
import com.mimeza.voicetool.databinding.BuyVipActivityBindingImpl;
import com.mimeza.voicetool.databinding.ChangeHostViewBindingImpl;
import com.mimeza.voicetool.databinding.CopyTypeDialogBindingImpl;
import com.mimeza.voicetool.databinding.DealWithAudioActivityBindingImpl;
import com.mimeza.voicetool.databinding.DialogBgMusicSettingBindingImpl;
import com.mimeza.voicetool.databinding.DialogChoseMusicBindingImpl;
import com.mimeza.voicetool.databinding.DirectoryActionDialogBindingImpl;
import com.mimeza.voicetool.databinding.DirectoryDetailsActivityBindingImpl;
import com.mimeza.voicetool.databinding.ExternalAudioActivityBindingImpl;
import com.mimeza.voicetool.databinding.FileDialogBindingImpl;
import com.mimeza.voicetool.databinding.FileFragmentBindingImpl;
import com.mimeza.voicetool.databinding.FileTransViewBindingImpl;
import com.mimeza.voicetool.databinding.FormatShowDialogBindingImpl;
import com.mimeza.voicetool.databinding.HomeFragmentBindingImpl;
import com.mimeza.voicetool.databinding.ImportAudioViewBindingImpl;
import com.mimeza.voicetool.databinding.ItemChoseMusicBindingImpl;
import com.mimeza.voicetool.databinding.ItemTransBindingImpl;
import com.mimeza.voicetool.databinding.LoginActivityBindingImpl;
import com.mimeza.voicetool.databinding.MergeAudioActivityBindingImpl;
import com.mimeza.voicetool.databinding.MoveFileViewBindingImpl;
import com.mimeza.voicetool.databinding.MyFeedBackActivityBindingImpl;
import com.mimeza.voicetool.databinding.MyFragmentBindingImpl;
import com.mimeza.voicetool.databinding.PicTransActivityBindingImpl;
import com.mimeza.voicetool.databinding.QqVoiceFileActivityBindingImpl;
import com.mimeza.voicetool.databinding.RealtimeRecordActivityBindingImpl;
import com.mimeza.voicetool.databinding.RecorderActivityBindingImpl;
import com.mimeza.voicetool.databinding.SelectSpeedViewBindingImpl;
import com.mimeza.voicetool.databinding.ShareViewBindingImpl;
import com.mimeza.voicetool.databinding.ShowFileActivityBindingImpl;
import com.mimeza.voicetool.databinding.SortFileViewBindingImpl;
import com.mimeza.voicetool.databinding.SplitAudioActivityBindingImpl;
import com.mimeza.voicetool.databinding.TextToVoiceDialogBindingImpl;
import com.mimeza.voicetool.databinding.ToolFragmentBindingImpl;
import com.mimeza.voicetool.databinding.TransActivityBindingImpl;
import com.mimeza.voicetool.databinding.TransFragmentBindingImpl;
import com.mimeza.voicetool.databinding.TransLanguageDialogBindingImpl;
import com.mimeza.voicetool.databinding.UserInfoActivityBindingImpl;
import com.mimeza.voicetool.databinding.VideoToTextActivityBindingImpl;
import com.mimeza.voicetool.databinding.VideoToVoiceActivityBindingImpl;
import com.mimeza.voicetool.databinding.WebActivityBindingImpl;
import com.mimeza.voicetool.databinding.WxOutFileActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each data-bound layout needs four entries here, kept in step: a LAYOUT_ constant with its put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, a key in InnerLayoutIdLookup and an
 * import of its BindingImpl. If any of them is missing, one of the lookup paths either returns
 * null or 0, or throws for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 49 with no gaps and no repeats. They must stay above zero
   * because SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as a layout
   * this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYLOGOUTONE = 1;

  private static final int LAYOUT_ACTIVITYLOGOUTTWO = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSELLTEXT = 4;

  private static final int LAYOUT_ACTIVITYSUCCESSVOICE = 5;

  private static final int LAYOUT_ACTIVITYTEXTTORECORD = 6;

  private static final int LAYOUT_AUDIOCUTACTIVITY = 7;

  private static final int LAYOUT_AUDIOFORMATCONVERSIONACTIVITY = 8;

  private static final int LAYOUT_BUYVIPACTIVITY = 9;

  private static final int LAYOUT_CHANGEHOSTVIEW = 10;

  private static final int LAYOUT_COPYTYPEDIALOG = 11;

  private static final int LAYOUT_DEALWITHAUDIOACTIVITY = 12;

  private static final int LAYOUT_DIALOGBGMUSICSETTING = 13;

  private static final int LAYOUT_DIALOGCHOSEMUSIC = 14;

  private static final int LAYOUT_DIRECTORYACTIONDIALOG = 15;

  private static final int LAYOUT_DIRECTORYDETAILSACTIVITY = 16;

  private static final int LAYOUT_EXTERNALAUDIOACTIVITY = 17;

  private static final int LAYOUT_FILEDIALOG = 18;

  private static final int LAYOUT_FILEFRAGMENT = 19;

  private static final int LAYOUT_FILETRANSVIEW = 20;

  private static final int LAYOUT_FORMATSHOWDIALOG = 21;

  private static final int LAYOUT_HOMEFRAGMENT = 22;

  private static final int LAYOUT_IMPORTAUDIOVIEW = 23;

  private static final int LAYOUT_ITEMCHOSEMUSIC = 24;

  private static final int LAYOUT_ITEMTRANS = 25;

  private static final int LAYOUT_LOGINACTIVITY = 26;

  private static final int LAYOUT_MERGEAUDIOACTIVITY = 27;

  private static final int LAYOUT_MOVEFILEVIEW = 28;

  private static final int LAYOUT_MYFEEDBACKACTIVITY = 29;

  private static final int LAYOUT_MYFRAGMENT = 30;

  private static final int LAYOUT_PICTRANSACTIVITY = 31;

  private static final int LAYOUT_QQVOICEFILEACTIVITY = 32;

  private static final int LAYOUT_REALTIMERECORDACTIVITY = 33;

  private static final int LAYOUT_RECORDERACTIVITY = 34;

  private static final int LAYOUT_SELECTSPEEDVIEW = 35;

  private static final int LAYOUT_SHAREVIEW = 36;

  private static final int LAYOUT_SHOWFILEACTIVITY = 37;

  private static final int LAYOUT_SORTFILEVIEW = 38;

  private static final int LAYOUT_SPLITAUDIOACTIVITY = 39;

  private static final int LAYOUT_TEXTTOVOICEDIALOG = 40;

  private static final int LAYOUT_TOOLFRAGMENT = 41;

  private static final int LAYOUT_TRANSACTIVITY = 42;

  private static final int LAYOUT_TRANSFRAGMENT = 43;

  private static final int LAYOUT_TRANSLANGUAGEDIALOG = 44;

  private static final int LAYOUT_USERINFOACTIVITY = 45;

  private static final int LAYOUT_VIDEOTOTEXTACTIVITY = 46;

  private static final int LAYOUT_VIDEOTOVOICEACTIVITY = 47;

  private static final int LAYOUT_WEBACTIVITY = 48;

  /**
   * This is the highest local number, and it equals both the layout count and the initial capacity
   * given to both tables. A new layout would take 50.
   */
  private static final int LAYOUT_WXOUTFILEACTIVITY = 49;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. Looking up an id that
   * was never put here returns 0. The capacity of 49 only sizes the backing arrays up front;
   * SparseIntArray still grows if more entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // The order of the puts does not matter. Each R.layout id is put once, so each resource id
    // maps to exactly one local number, which the switch in getDataBinder then matches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_one, LAYOUT_ACTIVITYLOGOUTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_two, LAYOUT_ACTIVITYLOGOUTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sell_text, LAYOUT_ACTIVITYSELLTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_success_voice, LAYOUT_ACTIVITYSUCCESSVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_to_record, LAYOUT_ACTIVITYTEXTTORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_cut_activity, LAYOUT_AUDIOCUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_format_conversion_activity, LAYOUT_AUDIOFORMATCONVERSIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_vip_activity, LAYOUT_BUYVIPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_host_view, LAYOUT_CHANGEHOSTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.copy_type_dialog, LAYOUT_COPYTYPEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_with_audio_activity, LAYOUT_DEALWITHAUDIOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bg_music_setting, LAYOUT_DIALOGBGMUSICSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chose_music, LAYOUT_DIALOGCHOSEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.directory_action_dialog, LAYOUT_DIRECTORYACTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.directory_details_activity, LAYOUT_DIRECTORYDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_audio_activity, LAYOUT_EXTERNALAUDIOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_dialog, LAYOUT_FILEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_fragment, LAYOUT_FILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_trans_view, LAYOUT_FILETRANSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.format_show_dialog, LAYOUT_FORMATSHOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.import_audio_view, LAYOUT_IMPORTAUDIOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chose_music, LAYOUT_ITEMCHOSEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans, LAYOUT_ITEMTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_audio_activity, LAYOUT_MERGEAUDIOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.move_file_view, LAYOUT_MOVEFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_feed_back_activity, LAYOUT_MYFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment, LAYOUT_MYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pic_trans_activity, LAYOUT_PICTRANSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qq_voice_file_activity, LAYOUT_QQVOICEFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.realtime_record_activity, LAYOUT_REALTIMERECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recorder_activity, LAYOUT_RECORDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_speed_view, LAYOUT_SELECTSPEEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_view, LAYOUT_SHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_file_activity, LAYOUT_SHOWFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_file_view, LAYOUT_SORTFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.split_audio_activity, LAYOUT_SPLITAUDIOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_to_voice_dialog, LAYOUT_TEXTTOVOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment, LAYOUT_TOOLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_activity, LAYOUT_TRANSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_fragment, LAYOUT_TRANSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trans_language_dialog, LAYOUT_TRANSLANGUAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_activity, LAYOUT_USERINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_to_text_activity, LAYOUT_VIDEOTOTEXTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_to_voice_activity, LAYOUT_VIDEOTOVOICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_activity, LAYOUT_WEBACTIVITY);
    // After this last put the table holds 49 entries. Nothing else in the class writes to it, so
    // later lookups only read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_out_file_activity, LAYOUT_WXOUTFILEACTIVITY);
  }

  /**
   * Gets its result in three steps: the resource id becomes a local number, the local number picks
   * a case, and the case compares the root view's tag before constructing the binding. For
   * example, R.layout.activity_main becomes 3, which selects LAYOUT_ACTIVITYMAIN; a tag of
   * "layout/activity_main_0" then yields a new ActivityMainBindingImpl for that component and
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any id that is not in the static block, such as an arbitrary int, the lookup yields 0.
    // In that case the tag is never read and the method falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is recognised. A tagless view from a layout this
      // mapper does not know therefore returns null instead of throwing.
      final Object tag = view.getTag();
      // A recognised layout whose root has no tag fails here with a RuntimeException. This also
      // means a null tag never reaches the equals checks below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup can return is one of the 49 constants, and each has a case below
      // that either returns or throws. No local number passes through the switch unhandled.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGOUTONE: {
          // The tag must match this literal exactly. Because equals is called on the literal, a
          // tag of another type or with a different suffix, such as
          // "layout/activity_logout_one_1", is simply unequal and reaches the throw; it never
          // causes a cast or null error.
          if ("layout/activity_logout_one_0".equals(tag)) {
            return new ActivityLogoutOneBindingImpl(component, view);
          }
          // The message is built by string concatenation, which calls the tag object's toString. A
          // wrongly typed tag is therefore still shown as text in the exception.
          throw new IllegalArgumentException("The tag for activity_logout_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTTWO: {
          if ("layout/activity_logout_two_0".equals(tag)) {
            return new ActivityLogoutTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_two is invalid. Received: " + tag);
        }
        // Worked path: R.layout.activity_main gives local number 3, and the switch lands here.
        // Only the exact tag "layout/activity_main_0" produces a binding; any other non-null tag
        // throws IllegalArgumentException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELLTEXT: {
          if ("layout/activity_sell_text_0".equals(tag)) {
            return new ActivitySellTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sell_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUCCESSVOICE: {
          if ("layout/activity_success_voice_0".equals(tag)) {
            return new ActivitySuccessVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_success_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTTORECORD: {
          if ("layout/activity_text_to_record_0".equals(tag)) {
            return new ActivityTextToRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_to_record is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOCUTACTIVITY: {
          if ("layout/audio_cut_activity_0".equals(tag)) {
            return new AudioCutActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_cut_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOFORMATCONVERSIONACTIVITY: {
          if ("layout/audio_format_conversion_activity_0".equals(tag)) {
            return new AudioFormatConversionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_format_conversion_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYVIPACTIVITY: {
          if ("layout/buy_vip_activity_0".equals(tag)) {
            return new BuyVipActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_vip_activity is invalid. Received: " + tag);
        }
        // This literal must match the key "layout/change_host_view_0" in InnerLayoutIdLookup.
        // Otherwise getLayoutId could hand back R.layout.change_host_view for a tag that this case
        // then rejects.
        case  LAYOUT_CHANGEHOSTVIEW: {
          if ("layout/change_host_view_0".equals(tag)) {
            return new ChangeHostViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_host_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COPYTYPEDIALOG: {
          if ("layout/copy_type_dialog_0".equals(tag)) {
            return new CopyTypeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for copy_type_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALWITHAUDIOACTIVITY: {
          if ("layout/deal_with_audio_activity_0".equals(tag)) {
            return new DealWithAudioActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deal_with_audio_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBGMUSICSETTING: {
          if ("layout/dialog_bg_music_setting_0".equals(tag)) {
            return new DialogBgMusicSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bg_music_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOSEMUSIC: {
          if ("layout/dialog_chose_music_0".equals(tag)) {
            return new DialogChoseMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chose_music is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRECTORYACTIONDIALOG: {
          if ("layout/directory_action_dialog_0".equals(tag)) {
            return new DirectoryActionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for directory_action_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRECTORYDETAILSACTIVITY: {
          if ("layout/directory_details_activity_0".equals(tag)) {
            return new DirectoryDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for directory_details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNALAUDIOACTIVITY: {
          if ("layout/external_audio_activity_0".equals(tag)) {
            return new ExternalAudioActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for external_audio_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEDIALOG: {
          if ("layout/file_dialog_0".equals(tag)) {
            return new FileDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEFRAGMENT: {
          if ("layout/file_fragment_0".equals(tag)) {
            return new FileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FILETRANSVIEW: {
          if ("layout/file_trans_view_0".equals(tag)) {
            return new FileTransViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_trans_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMATSHOWDIALOG: {
          if ("layout/format_show_dialog_0".equals(tag)) {
            return new FormatShowDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for format_show_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTAUDIOVIEW: {
          if ("layout/import_audio_view_0".equals(tag)) {
            return new ImportAudioViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for import_audio_view is invalid. Received: " + tag);
        }
        // Each call constructs a fresh ItemChoseMusicBindingImpl and nothing is cached here. Two
        // views carrying this tag therefore get two separate binding objects.
        case  LAYOUT_ITEMCHOSEMUSIC: {
          if ("layout/item_chose_music_0".equals(tag)) {
            return new ItemChoseMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chose_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANS: {
          if ("layout/item_trans_0".equals(tag)) {
            return new ItemTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MERGEAUDIOACTIVITY: {
          if ("layout/merge_audio_activity_0".equals(tag)) {
            return new MergeAudioActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merge_audio_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVEFILEVIEW: {
          if ("layout/move_file_view_0".equals(tag)) {
            return new MoveFileViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for move_file_view is invalid. Received: " + tag);
        }
        // The tag spelling follows the layout resource name ("my_feed_back_activity"). Renaming
        // that layout means changing this literal, the R.layout reference, the constant and the
        // InnerLayoutIdLookup key together.
        case  LAYOUT_MYFEEDBACKACTIVITY: {
          if ("layout/my_feed_back_activity_0".equals(tag)) {
            return new MyFeedBackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_feed_back_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFRAGMENT: {
          if ("layout/my_fragment_0".equals(tag)) {
            return new MyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PICTRANSACTIVITY: {
          if ("layout/pic_trans_activity_0".equals(tag)) {
            return new PicTransActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pic_trans_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_QQVOICEFILEACTIVITY: {
          if ("layout/qq_voice_file_activity_0".equals(tag)) {
            return new QqVoiceFileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qq_voice_file_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REALTIMERECORDACTIVITY: {
          if ("layout/realtime_record_activity_0".equals(tag)) {
            return new RealtimeRecordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for realtime_record_activity is invalid. Received: " + tag);
        }
        // The local numbers for recorder_activity (34) and realtime_record_activity (33) are
        // separate. Each has its own tag literal, so a view tagged for one is never bound with the
        // other's class.
        case  LAYOUT_RECORDERACTIVITY: {
          if ("layout/recorder_activity_0".equals(tag)) {
            return new RecorderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recorder_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTSPEEDVIEW: {
          if ("layout/select_speed_view_0".equals(tag)) {
            return new SelectSpeedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_speed_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREVIEW: {
          if ("layout/share_view_0".equals(tag)) {
            return new ShareViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWFILEACTIVITY: {
          if ("layout/show_file_activity_0".equals(tag)) {
            return new ShowFileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_file_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SORTFILEVIEW: {
          if ("layout/sort_file_view_0".equals(tag)) {
            return new SortFileViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_file_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLITAUDIOACTIVITY: {
          if ("layout/split_audio_activity_0".equals(tag)) {
            return new SplitAudioActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for split_audio_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTTOVOICEDIALOG: {
          if ("layout/text_to_voice_dialog_0".equals(tag)) {
            return new TextToVoiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_to_voice_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENT: {
          if ("layout/tool_fragment_0".equals(tag)) {
            return new ToolFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment is invalid. Received: " + tag);
        }
        // The layouts trans_activity, trans_fragment and trans_language_dialog differ only after
        // the shared "trans_" prefix. Because the comparison is whole-string equality, none of
        // their tags can satisfy another's case.
        case  LAYOUT_TRANSACTIVITY: {
          if ("layout/trans_activity_0".equals(tag)) {
            return new TransActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFRAGMENT: {
          if ("layout/trans_fragment_0".equals(tag)) {
            return new TransFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSLANGUAGEDIALOG: {
          if ("layout/trans_language_dialog_0".equals(tag)) {
            return new TransLanguageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trans_language_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOACTIVITY: {
          if ("layout/user_info_activity_0".equals(tag)) {
            return new UserInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOTOTEXTACTIVITY: {
          if ("layout/video_to_text_activity_0".equals(tag)) {
            return new VideoToTextActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_to_text_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOTOVOICEACTIVITY: {
          if ("layout/video_to_voice_activity_0".equals(tag)) {
            return new VideoToVoiceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_to_voice_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBACTIVITY: {
          if ("layout/web_activity_0".equals(tag)) {
            return new WebActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
        }
        // This is local number 49, the last case. A layout added after it would need case 50 here,
        // along with entries in both lookup tables.
        case  LAYOUT_WXOUTFILEACTIVITY: {
          if ("layout/wx_out_file_activity_0".equals(tag)) {
            return new WxOutFileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wx_out_file_activity is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because
    // every matched case above returns or throws. The null result means this mapper has no binding
    // for that id.
    return null;
  }

  /**
   * Handles a layout whose binding spans several root views. It returns null for a null or empty
   * array. For a recognised layout it throws if the first view has no tag. None of the 49 layouts
   * is constructed through this overload, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking length first keeps views[0] from being read on an empty array. Such a call returns
    // null even when layoutId is one of the known layouts.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of the first view is checked; the tags of the other views in the array are
      // not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of getDataBinder's tag test: a tag string maps to the R.layout id whose case
   * accepts that tag. For example, "layout/web_activity_0" gives R.layout.web_activity, while
   * null, "layout/web_activity_1" or any unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, which fills the map. Java
    // runs that block once, before the first read, so later calls only perform a HashMap lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because unboxing a null Integer throws
    // NullPointerException. Returning 0 for a miss matches the missing-key value that
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Id 0 returns "_all". Every other id returns null, because SparseArray.get yields null for a
   * key that was never put.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding one new instance of the baseAdapters DataBinderMapperImpl.
   * Callers therefore never share the list or the mapper object between calls. The capacity of 1
   * matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the bindable-id-to-name table in its own nested class. The table is built only when
   * convertBrIdToString first touches it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // This is the only entry, so 0 is the single id that has a name here. Any bindable id added
      // to a layout would need its own put to become resolvable.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder. Each key is exactly the literal tested in one
   * switch case, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP sends to that
   * same case. Like InnerBrLookup, it is filled on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Round trip: "layout/activity_logout_one_0" gives R.layout.activity_logout_one, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 1. Case LAYOUT_ACTIVITYLOGOUTONE then accepts the
      // same tag, so getLayoutId's answer always leads getDataBinder to a passing tag check.
      sKeys.put("layout/activity_logout_one_0", R.layout.activity_logout_one);
      sKeys.put("layout/activity_logout_two_0", R.layout.activity_logout_two);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_sell_text_0", R.layout.activity_sell_text);
      sKeys.put("layout/activity_success_voice_0", R.layout.activity_success_voice);
      sKeys.put("layout/activity_text_to_record_0", R.layout.activity_text_to_record);
      sKeys.put("layout/audio_cut_activity_0", R.layout.audio_cut_activity);
      sKeys.put("layout/audio_format_conversion_activity_0", R.layout.audio_format_conversion_activity);
      sKeys.put("layout/buy_vip_activity_0", R.layout.buy_vip_activity);
      sKeys.put("layout/change_host_view_0", R.layout.change_host_view);
      sKeys.put("layout/copy_type_dialog_0", R.layout.copy_type_dialog);
      sKeys.put("layout/deal_with_audio_activity_0", R.layout.deal_with_audio_activity);
      sKeys.put("layout/dialog_bg_music_setting_0", R.layout.dialog_bg_music_setting);
      sKeys.put("layout/dialog_chose_music_0", R.layout.dialog_chose_music);
      sKeys.put("layout/directory_action_dialog_0", R.layout.directory_action_dialog);
      sKeys.put("layout/directory_details_activity_0", R.layout.directory_details_activity);
      sKeys.put("layout/external_audio_activity_0", R.layout.external_audio_activity);
      sKeys.put("layout/file_dialog_0", R.layout.file_dialog);
      sKeys.put("layout/file_fragment_0", R.layout.file_fragment);
      sKeys.put("layout/file_trans_view_0", R.layout.file_trans_view);
      sKeys.put("layout/format_show_dialog_0", R.layout.format_show_dialog);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/import_audio_view_0", R.layout.import_audio_view);
      sKeys.put("layout/item_chose_music_0", R.layout.item_chose_music);
      sKeys.put("layout/item_trans_0", R.layout.item_trans);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/merge_audio_activity_0", R.layout.merge_audio_activity);
      sKeys.put("layout/move_file_view_0", R.layout.move_file_view);
      sKeys.put("layout/my_feed_back_activity_0", R.layout.my_feed_back_activity);
      sKeys.put("layout/my_fragment_0", R.layout.my_fragment);
      sKeys.put("layout/pic_trans_activity_0", R.layout.pic_trans_activity);
      sKeys.put("layout/qq_voice_file_activity_0", R.layout.qq_voice_file_activity);
      sKeys.put("layout/realtime_record_activity_0", R.layout.realtime_record_activity);
      sKeys.put("layout/recorder_activity_0", R.layout.recorder_activity);
      sKeys.put("layout/select_speed_view_0", R.layout.select_speed_view);
      sKeys.put("layout/share_view_0", R.layout.share_view);
      sKeys.put("layout/show_file_activity_0", R.layout.show_file_activity);
      sKeys.put("layout/sort_file_view_0", R.layout.sort_file_view);
      sKeys.put("layout/split_audio_activity_0", R.layout.split_audio_activity);
      sKeys.put("layout/text_to_voice_dialog_0", R.layout.text_to_voice_dialog);
      sKeys.put("layout/tool_fragment_0", R.layout.tool_fragment);
      sKeys.put("layout/trans_activity_0", R.layout.trans_activity);
      sKeys.put("layout/trans_fragment_0", R.layout.trans_fragment);
      sKeys.put("layout/trans_language_dialog_0", R.layout.trans_language_dialog);
      sKeys.put("layout/user_info_activity_0", R.layout.user_info_activity);
      sKeys.put("layout/video_to_text_activity_0", R.layout.video_to_text_activity);
      sKeys.put("layout/video_to_voice_activity_0", R.layout.video_to_voice_activity);
      sKeys.put("layout/web_activity_0", R.layout.web_activity);
      // This is the last of the 49 puts, one for each local layout number, matching the initial
      // capacity. A tag outside these keys is absent from the map, so getLayoutId returns 0 for
      // it.
      sKeys.put("layout/wx_out_file_activity_0", R.layout.wx_out_file_activity);
    }
  }
}

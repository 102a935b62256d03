/*
 * Resolves this module's data-binding objects by turning Android layout resource ids and root-view
 * tags into concrete binding classes. A layout id first goes through LAYOUT_ID_MAP to a local id
 * from 1 to 107. A switch on that local id then checks the root view's tag string and builds the
 * matching binding class. getLayoutId works in the other direction, from tag string back to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns binding variable ids
 * into names through InnerBrLookup. The lookup tables are static and filled during class
 * initialization, and no method here writes to them afterwards.
 */
package com.torletor.chatbot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.databinding.ActivityAiInfoBindingImpl;
import com.torletor.chatbot.databinding.ActivityAiPicGenerateBindingImpl;
import com.torletor.chatbot.databinding.ActivityAiPicGenerateDetailBindingImpl;
import com.torletor.chatbot.databinding.ActivityAiRecommendBindingImpl;
import com.torletor.chatbot.databinding.ActivityClothesCreateBindingImpl;
import com.torletor.chatbot.databinding.ActivityClothesLargeImgBindingImpl;
import com.torletor.chatbot.databinding.ActivityClothesMallBindingImpl;
import com.torletor.chatbot.databinding.ActivityConversationBindingImpl;
import com.torletor.chatbot.databinding.ActivityDiyAiLoverBindingImpl;
import com.torletor.chatbot.databinding.ActivityDiyDeleteCoverBindingImpl;
import com.torletor.chatbot.databinding.ActivityDiySaveBindingImpl;
import com.torletor.chatbot.databinding.ActivityEditDiyInfoBindingImpl;
import com.torletor.chatbot.databinding.ActivityEditGalleryBindingImpl;
import com.torletor.chatbot.databinding.ActivityEditInfoBindingImpl;
import com.torletor.chatbot.databinding.ActivityHomeRankBindingImpl;
import com.torletor.chatbot.databinding.ActivityHomeSearchBindingImpl;
import com.torletor.chatbot.databinding.ActivityImgLookBindingImpl;
import com.torletor.chatbot.databinding.ActivityLoginBindingImpl;
import com.torletor.chatbot.databinding.ActivityMainBindingImpl;
import com.torletor.chatbot.databinding.ActivityMsgSettingBindingImpl;
import com.torletor.chatbot.databinding.ActivityPicSelectorBindingImpl;
import com.torletor.chatbot.databinding.ActivitySettingBindingImpl;
import com.torletor.chatbot.databinding.ActivitySettingDevBindingImpl;
import com.torletor.chatbot.databinding.ActivityShowcaseLargeImgBindingImpl;
import com.torletor.chatbot.databinding.ActivitySplashBindingImpl;
import com.torletor.chatbot.databinding.ActivityUrlSimpleBindingImpl;
import com.torletor.chatbot.databinding.ActivityWebviewBindingImpl;
import com.torletor.chatbot.databinding.DialogLoveMasterBottomBindingImpl;
import com.torletor.chatbot.databinding.FragmentAboutBindingImpl;
import com.torletor.chatbot.databinding.FragmentAccountProtectionBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiInfoPhotoBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiInfoPhotoListBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiPicGenerateResultBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiPicGenerateSetBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiShowcaseBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiShowcaseListBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiinfoCollectBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiinfoTaleBindingImpl;
import com.torletor.chatbot.databinding.FragmentCallBindingImpl;
import com.torletor.chatbot.databinding.FragmentClothesCreateStep1BindingImpl;
import com.torletor.chatbot.databinding.FragmentClothesGenerateResultBindingImpl;
import com.torletor.chatbot.databinding.FragmentClothesListBindingImpl;
import com.torletor.chatbot.databinding.FragmentConversationBindingImpl;
import com.torletor.chatbot.databinding.FragmentConversationListBindingImpl;
import com.torletor.chatbot.databinding.FragmentConversationViewpagerBindingImpl;
import com.torletor.chatbot.databinding.FragmentDestroyAccountBindingImpl;
import com.torletor.chatbot.databinding.FragmentDestroyCodeBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyAiGenerateListBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyAiStrategyInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyBaseInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyCharacterBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyFastSelectBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyListBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyMainBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyPicBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyPicGenerateFreeBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyPicGenerateFreeResultBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyVoiceBindingImpl;
import com.torletor.chatbot.databinding.FragmentEditDiyInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentEditinfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentEditplotBindingImpl;
import com.torletor.chatbot.databinding.FragmentEnterPhoneBindingImpl;
import com.torletor.chatbot.databinding.FragmentEnterVerifycodeBindingImpl;
import com.torletor.chatbot.databinding.FragmentExploreBindingImpl;
import com.torletor.chatbot.databinding.FragmentFeedbackBindingImpl;
import com.torletor.chatbot.databinding.FragmentFeedbackDetailsBindingImpl;
import com.torletor.chatbot.databinding.FragmentFeedbackHistoryBindingImpl;
import com.torletor.chatbot.databinding.FragmentGenerateMainBindingImpl;
import com.torletor.chatbot.databinding.FragmentHomeBindingImpl;
import com.torletor.chatbot.databinding.FragmentHomeCardBindingImpl;
import com.torletor.chatbot.databinding.FragmentHomeChildBindingImpl;
import com.torletor.chatbot.databinding.FragmentHomeRankingsBindingImpl;
import com.torletor.chatbot.databinding.FragmentIcpPreviewBindingImpl;
import com.torletor.chatbot.databinding.FragmentIllustratedHandbookBindingImpl;
import com.torletor.chatbot.databinding.FragmentImglookBindingImpl;
import com.torletor.chatbot.databinding.FragmentLoginBindingImpl;
import com.torletor.chatbot.databinding.FragmentLoveSimsListBindingImpl;
import com.torletor.chatbot.databinding.FragmentMeBindingImpl;
import com.torletor.chatbot.databinding.FragmentMedalWallBindingImpl;
import com.torletor.chatbot.databinding.FragmentMsgReceiveSettingsBindingImpl;
import com.torletor.chatbot.databinding.FragmentReportBindingImpl;
import com.torletor.chatbot.databinding.FragmentSafetyBindingImpl;
import com.torletor.chatbot.databinding.FragmentSetBindingImpl;
import com.torletor.chatbot.databinding.FragmentShowcaseBindingImpl;
import com.torletor.chatbot.databinding.FragmentSystemConversationBindingImpl;
import com.torletor.chatbot.databinding.FragmentTeenModeExplainBindingImpl;
import com.torletor.chatbot.databinding.FragmentTeenModePasswordBindingImpl;
import com.torletor.chatbot.databinding.FragmentTeenModeVerifyPasswordBindingImpl;
import com.torletor.chatbot.databinding.FragmentUserInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentVideoPlayBindingImpl;
import com.torletor.chatbot.databinding.FragmentWebviewBindingImpl;
import com.torletor.chatbot.databinding.ItemClothesBindingImpl;
import com.torletor.chatbot.databinding.ItemDiyListBindingImpl;
import com.torletor.chatbot.databinding.ItemFeedAdBindingImpl;
import com.torletor.chatbot.databinding.ItemGenerateImageBindingImpl;
import com.torletor.chatbot.databinding.ItemHomeRankings3BindingImpl;
import com.torletor.chatbot.databinding.ItemHomeRankingsBindingImpl;
import com.torletor.chatbot.databinding.ItemIllustratedHandbookBindingImpl;
import com.torletor.chatbot.databinding.ItemLoveSimsListBindingImpl;
import com.torletor.chatbot.databinding.ItemSearchDefaultBindingImpl;
import com.torletor.chatbot.databinding.ItemSearchListBindingImpl;
import com.torletor.chatbot.databinding.ItemShowcaseBindingImpl;
import com.torletor.chatbot.databinding.ItemUserInfoAiBindingImpl;
import com.torletor.chatbot.databinding.LayoutAiAndSelectBindingImpl;
import com.torletor.chatbot.databinding.LayoutAiRecommendPageBindingImpl;
import com.torletor.chatbot.databinding.LayoutOpenVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the binding runtime can ask it for bindings, layout ids
 * and variable names. It declares no instance fields, so every instance answers the same way, and
 * all answers come from the static tables and switch below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats anything not above 0 as a layout this mapper does not know. An entry
   * numbered 0 could not be told apart from an absent one.
   */
  public static final int ACTIVITY_AI_INFO = 1;

  /**
   * Local ids run without gaps in the alphabetical order of the layout file names. Nothing here
   * depends on that order: a local id only has to be positive and unique, and it must match
   * exactly one case label in the single-view getDataBinder.
   */
  public static final int ACTIVITY_AI_PIC_GENERATE = 2;

  public static final int ACTIVITY_AI_PIC_GENERATE_DETAIL = 3;

  public static final int ACTIVITY_AI_RECOMMEND = 4;

  public static final int ACTIVITY_CLOTHES_CREATE = 5;

  public static final int ACTIVITY_CLOTHES_LARGE_IMG = 6;

  public static final int ACTIVITY_CLOTHES_MALL = 7;

  /**
   * activity_conversation (8), fragment_conversation (44), fragment_conversation_list (45) and
   * fragment_system_conversation (86) are four separate layouts. Each local id has its own binding
   * class and its own tag literal, so they cannot stand in for one another.
   */
  public static final int ACTIVITY_CONVERSATION = 8;

  public static final int ACTIVITY_DIY_AI_LOVER = 9;

  public static final int ACTIVITY_DIY_DELETE_COVER = 10;

  public static final int ACTIVITY_DIY_SAVE = 11;

  public static final int ACTIVITY_EDIT_DIY_INFO = 12;

  public static final int ACTIVITY_EDIT_GALLERY = 13;

  public static final int ACTIVITY_EDIT_INFO = 14;

  public static final int ACTIVITY_HOME_RANK = 15;

  public static final int ACTIVITY_HOME_SEARCH = 16;

  public static final int ACTIVITY_IMG_LOOK = 17;

  public static final int ACTIVITY_LOGIN = 18;

  public static final int ACTIVITY_MAIN = 19;

  public static final int ACTIVITY_MSG_SETTING = 20;

  public static final int ACTIVITY_PIC_SELECTOR = 21;

  public static final int ACTIVITY_SETTING = 22;

  public static final int ACTIVITY_SETTING_DEV = 23;

  public static final int ACTIVITY_SHOWCASE_LARGE_IMG = 24;

  public static final int ACTIVITY_SPLASH = 25;

  public static final int ACTIVITY_URL_SIMPLE = 26;

  /**
   * ACTIVITY_WEBVIEW (27) and FRAGMENT_WEBVIEW (92) share a suffix but are separate layouts. Their
   * tags, layout/activity_webview_0 and layout/fragment_webview_0, lead to different binding
   * classes.
   */
  public static final int ACTIVITY_WEBVIEW = 27;

  /**
   * The dialog layout continues the numbering at 28 instead of starting a new range, because every
   * layout kind shares one key space in LAYOUT_ID_MAP and in the switch.
   */
  public static final int DIALOG_LOVE_MASTER_BOTTOM = 28;

  /**
   * Fragment layouts take local ids 29 through 92. Any new fragment constant still has to be
   * unique across the whole set, not only among fragments.
   */
  public static final int FRAGMENT_ABOUT = 29;

  public static final int FRAGMENT_ACCOUNT_PROTECTION = 30;

  public static final int FRAGMENT_AI_INFO = 31;

  public static final int FRAGMENT_AI_INFO_PHOTO = 32;

  public static final int FRAGMENT_AI_INFO_PHOTO_LIST = 33;

  public static final int FRAGMENT_AI_PIC_GENERATE_RESULT = 34;

  public static final int FRAGMENT_AI_PIC_GENERATE_SET = 35;

  public static final int FRAGMENT_AI_SHOWCASE = 36;

  public static final int FRAGMENT_AI_SHOWCASE_LIST = 37;

  /**
   * FRAGMENT_AIINFO_COLLECT (38) belongs to fragment_aiinfo_collect, where aiinfo has no
   * underscore. It is unrelated to FRAGMENT_AI_INFO (31), and the two tags differ in the same way.
   */
  public static final int FRAGMENT_AIINFO_COLLECT = 38;

  public static final int FRAGMENT_AIINFO_TALE = 39;

  public static final int FRAGMENT_CALL = 40;

  public static final int FRAGMENT_CLOTHES_CREATE_STEP1 = 41;

  public static final int FRAGMENT_CLOTHES_GENERATE_RESULT = 42;

  public static final int FRAGMENT_CLOTHES_LIST = 43;

  public static final int FRAGMENT_CONVERSATION = 44;

  public static final int FRAGMENT_CONVERSATION_LIST = 45;

  public static final int FRAGMENT_CONVERSATION_VIEWPAGER = 46;

  public static final int FRAGMENT_DESTROY_ACCOUNT = 47;

  public static final int FRAGMENT_DESTROY_CODE = 48;

  public static final int FRAGMENT_DIY_AI_GENERATE_LIST = 49;

  public static final int FRAGMENT_DIY_AI_STRATEGY_INFO = 50;

  public static final int FRAGMENT_DIY_BASE_INFO = 51;

  public static final int FRAGMENT_DIY_CHARACTER = 52;

  public static final int FRAGMENT_DIY_FAST_SELECT = 53;

  public static final int FRAGMENT_DIY_LIST = 54;

  public static final int FRAGMENT_DIY_MAIN = 55;

  public static final int FRAGMENT_DIY_PIC = 56;

  public static final int FRAGMENT_DIY_PIC_GENERATE_FREE = 57;

  public static final int FRAGMENT_DIY_PIC_GENERATE_FREE_RESULT = 58;

  public static final int FRAGMENT_DIY_VOICE = 59;

  public static final int FRAGMENT_EDIT_DIY_INFO = 60;

  /**
   * FRAGMENT_EDITINFO (61) is for fragment_editinfo, with no underscore. It is distinct from
   * fragment_edit_diy_info (60) and from activity_edit_info (14), so their bindings and tag
   * strings cannot be swapped.
   */
  public static final int FRAGMENT_EDITINFO = 61;

  public static final int FRAGMENT_EDITPLOT = 62;

  public static final int FRAGMENT_ENTER_PHONE = 63;

  public static final int FRAGMENT_ENTER_VERIFYCODE = 64;

  public static final int FRAGMENT_EXPLORE = 65;

  public static final int FRAGMENT_FEEDBACK = 66;

  public static final int FRAGMENT_FEEDBACK_DETAILS = 67;

  public static final int FRAGMENT_FEEDBACK_HISTORY = 68;

  public static final int FRAGMENT_GENERATE_MAIN = 69;

  public static final int FRAGMENT_HOME = 70;

  public static final int FRAGMENT_HOME_CARD = 71;

  public static final int FRAGMENT_HOME_CHILD = 72;

  public static final int FRAGMENT_HOME_RANKINGS = 73;

  public static final int FRAGMENT_ICP_PREVIEW = 74;

  public static final int FRAGMENT_ILLUSTRATED_HANDBOOK = 75;

  public static final int FRAGMENT_IMGLOOK = 76;

  public static final int FRAGMENT_LOGIN = 77;

  public static final int FRAGMENT_LOVE_SIMS_LIST = 78;

  public static final int FRAGMENT_ME = 79;

  public static final int FRAGMENT_MEDAL_WALL = 80;

  public static final int FRAGMENT_MSG_RECEIVE_SETTINGS = 81;

  public static final int FRAGMENT_REPORT = 82;

  public static final int FRAGMENT_SAFETY = 83;

  public static final int FRAGMENT_SET = 84;

  public static final int FRAGMENT_SHOWCASE = 85;

  public static final int FRAGMENT_SYSTEM_CONVERSATION = 86;

  public static final int FRAGMENT_TEEN_MODE_EXPLAIN = 87;

  public static final int FRAGMENT_TEEN_MODE_PASSWORD = 88;

  public static final int FRAGMENT_TEEN_MODE_VERIFY_PASSWORD = 89;

  public static final int FRAGMENT_USER_INFO = 90;

  public static final int FRAGMENT_VIDEO_PLAY = 91;

  public static final int FRAGMENT_WEBVIEW = 92;

  /**
   * Item layouts take local ids 93 to 104 and go through the same tag check as activities and
   * fragments. The mapper treats all layout kinds alike.
   */
  public static final int ITEM_CLOTHES = 93;

  public static final int ITEM_DIY_LIST = 94;

  public static final int ITEM_FEED_AD = 95;

  public static final int ITEM_GENERATE_IMAGE = 96;

  public static final int ITEM_HOME_RANKINGS = 97;

  /**
   * The trailing 3 is part of the layout name item_home_rankings3, so this id (98) is separate
   * from ITEM_HOME_RANKINGS (97). Its case expects the tag layout/item_home_rankings3_0 and builds
   * ItemHomeRankings3BindingImpl.
   */
  public static final int ITEM_HOME_RANKINGS3 = 98;

  public static final int ITEM_ILLUSTRATED_HANDBOOK = 99;

  public static final int ITEM_LOVE_SIMS_LIST = 100;

  public static final int ITEM_SEARCH_DEFAULT = 101;

  public static final int ITEM_SEARCH_LIST = 102;

  public static final int ITEM_SHOWCASE = 103;

  public static final int ITEM_USER_INFO_AI = 104;

  /**
   * The layout_ prefixed files fill the last range, 105 to 107.
   */
  public static final int LAYOUT_AI_AND_SELECT = 105;

  public static final int LAYOUT_AI_RECOMMEND_PAGE = 106;

  /**
   * 107 is the highest local id and also the number of entries put into LAYOUT_ID_MAP and
   * InnerLayoutIdLookup, which matches the capacity both tables are created with. Both containers
   * grow on demand, so a capacity that falls behind only costs a resize.
   */
  public static final int LAYOUT_OPEN_VIP = 107;

  /**
   * Keyed by R.layout resource id, with the local constant as the value. SparseIntArray keeps its
   * keys sorted and finds them by binary search without boxing. The switch in getDataBinder is
   * written against the small local constants, and this map connects those constants to the
   * resource ids.
   */
  public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(107);

  static {
    // Each put pairs one layout resource with one local id. The same layout also needs a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup; if one is missing, lookups in one
    // direction succeed while the other direction fails.
    LAYOUT_ID_MAP.put(R.layout.activity_ai_info, ACTIVITY_AI_INFO);
    LAYOUT_ID_MAP.put(R.layout.activity_ai_pic_generate, ACTIVITY_AI_PIC_GENERATE);
    LAYOUT_ID_MAP.put(R.layout.activity_ai_pic_generate_detail, ACTIVITY_AI_PIC_GENERATE_DETAIL);
    LAYOUT_ID_MAP.put(R.layout.activity_ai_recommend, ACTIVITY_AI_RECOMMEND);
    LAYOUT_ID_MAP.put(R.layout.activity_clothes_create, ACTIVITY_CLOTHES_CREATE);
    LAYOUT_ID_MAP.put(R.layout.activity_clothes_large_img, ACTIVITY_CLOTHES_LARGE_IMG);
    LAYOUT_ID_MAP.put(R.layout.activity_clothes_mall, ACTIVITY_CLOTHES_MALL);
    LAYOUT_ID_MAP.put(R.layout.activity_conversation, ACTIVITY_CONVERSATION);
    LAYOUT_ID_MAP.put(R.layout.activity_diy_ai_lover, ACTIVITY_DIY_AI_LOVER);
    LAYOUT_ID_MAP.put(R.layout.activity_diy_delete_cover, ACTIVITY_DIY_DELETE_COVER);
    LAYOUT_ID_MAP.put(R.layout.activity_diy_save, ACTIVITY_DIY_SAVE);
    LAYOUT_ID_MAP.put(R.layout.activity_edit_diy_info, ACTIVITY_EDIT_DIY_INFO);
    LAYOUT_ID_MAP.put(R.layout.activity_edit_gallery, ACTIVITY_EDIT_GALLERY);
    LAYOUT_ID_MAP.put(R.layout.activity_edit_info, ACTIVITY_EDIT_INFO);
    LAYOUT_ID_MAP.put(R.layout.activity_home_rank, ACTIVITY_HOME_RANK);
    LAYOUT_ID_MAP.put(R.layout.activity_home_search, ACTIVITY_HOME_SEARCH);
    LAYOUT_ID_MAP.put(R.layout.activity_img_look, ACTIVITY_IMG_LOOK);
    LAYOUT_ID_MAP.put(R.layout.activity_login, ACTIVITY_LOGIN);
    // Example: a view inflated from activity_main gives R.layout.activity_main as layoutId. This
    // map turns that into 19, which selects case ACTIVITY_MAIN in getDataBinder.
    LAYOUT_ID_MAP.put(R.layout.activity_main, ACTIVITY_MAIN);
    LAYOUT_ID_MAP.put(R.layout.activity_msg_setting, ACTIVITY_MSG_SETTING);
    LAYOUT_ID_MAP.put(R.layout.activity_pic_selector, ACTIVITY_PIC_SELECTOR);
    LAYOUT_ID_MAP.put(R.layout.activity_setting, ACTIVITY_SETTING);
    LAYOUT_ID_MAP.put(R.layout.activity_setting_dev, ACTIVITY_SETTING_DEV);
    LAYOUT_ID_MAP.put(R.layout.activity_showcase_large_img, ACTIVITY_SHOWCASE_LARGE_IMG);
    LAYOUT_ID_MAP.put(R.layout.activity_splash, ACTIVITY_SPLASH);
    LAYOUT_ID_MAP.put(R.layout.activity_url_simple, ACTIVITY_URL_SIMPLE);
    LAYOUT_ID_MAP.put(R.layout.activity_webview, ACTIVITY_WEBVIEW);
    // The dialog layout is entered here like every other kind. Without this line its case in the
    // switch could never be reached, because the lookup would return 0 first.
    LAYOUT_ID_MAP.put(R.layout.dialog_love_master_bottom, DIALOG_LOVE_MASTER_BOTTOM);
    // From here to fragment_webview the fragment layouts are entered, mapping to 29 through 92 in
    // the same order as their constants.
    LAYOUT_ID_MAP.put(R.layout.fragment_about, FRAGMENT_ABOUT);
    LAYOUT_ID_MAP.put(R.layout.fragment_account_protection, FRAGMENT_ACCOUNT_PROTECTION);
    LAYOUT_ID_MAP.put(R.layout.fragment_ai_info, FRAGMENT_AI_INFO);
    LAYOUT_ID_MAP.put(R.layout.fragment_ai_info_photo, FRAGMENT_AI_INFO_PHOTO);
    LAYOUT_ID_MAP.put(R.layout.fragment_ai_info_photo_list, FRAGMENT_AI_INFO_PHOTO_LIST);
    LAYOUT_ID_MAP.put(R.layout.fragment_ai_pic_generate_result, FRAGMENT_AI_PIC_GENERATE_RESULT);
    LAYOUT_ID_MAP.put(R.layout.fragment_ai_pic_generate_set, FRAGMENT_AI_PIC_GENERATE_SET);
    LAYOUT_ID_MAP.put(R.layout.fragment_ai_showcase, FRAGMENT_AI_SHOWCASE);
    LAYOUT_ID_MAP.put(R.layout.fragment_ai_showcase_list, FRAGMENT_AI_SHOWCASE_LIST);
    LAYOUT_ID_MAP.put(R.layout.fragment_aiinfo_collect, FRAGMENT_AIINFO_COLLECT);
    LAYOUT_ID_MAP.put(R.layout.fragment_aiinfo_tale, FRAGMENT_AIINFO_TALE);
    LAYOUT_ID_MAP.put(R.layout.fragment_call, FRAGMENT_CALL);
    LAYOUT_ID_MAP.put(R.layout.fragment_clothes_create_step1, FRAGMENT_CLOTHES_CREATE_STEP1);
    LAYOUT_ID_MAP.put(R.layout.fragment_clothes_generate_result, FRAGMENT_CLOTHES_GENERATE_RESULT);
    LAYOUT_ID_MAP.put(R.layout.fragment_clothes_list, FRAGMENT_CLOTHES_LIST);
    LAYOUT_ID_MAP.put(R.layout.fragment_conversation, FRAGMENT_CONVERSATION);
    LAYOUT_ID_MAP.put(R.layout.fragment_conversation_list, FRAGMENT_CONVERSATION_LIST);
    // The put for fragment_conversation_viewpager is split across two lines. It still pairs that
    // layout with 46 exactly like the single-line entries.
    LAYOUT_ID_MAP.put(R.layout.fragment_conversation_viewpager,
        FRAGMENT_CONVERSATION_VIEWPAGER);
    LAYOUT_ID_MAP.put(R.layout.fragment_destroy_account, FRAGMENT_DESTROY_ACCOUNT);
    LAYOUT_ID_MAP.put(R.layout.fragment_destroy_code, FRAGMENT_DESTROY_CODE);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_ai_generate_list, FRAGMENT_DIY_AI_GENERATE_LIST);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_ai_strategy_info, FRAGMENT_DIY_AI_STRATEGY_INFO);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_base_info, FRAGMENT_DIY_BASE_INFO);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_character, FRAGMENT_DIY_CHARACTER);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_fast_select, FRAGMENT_DIY_FAST_SELECT);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_list, FRAGMENT_DIY_LIST);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_main, FRAGMENT_DIY_MAIN);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_pic, FRAGMENT_DIY_PIC);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_pic_generate_free, FRAGMENT_DIY_PIC_GENERATE_FREE);
    // Long layout names need no special handling. The key is the numeric resource id, so name
    // length never affects the lookup.
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_pic_generate_free_result, FRAGMENT_DIY_PIC_GENERATE_FREE_RESULT);
    LAYOUT_ID_MAP.put(R.layout.fragment_diy_voice, FRAGMENT_DIY_VOICE);
    LAYOUT_ID_MAP.put(R.layout.fragment_edit_diy_info, FRAGMENT_EDIT_DIY_INFO);
    LAYOUT_ID_MAP.put(R.layout.fragment_editinfo, FRAGMENT_EDITINFO);
    LAYOUT_ID_MAP.put(R.layout.fragment_editplot, FRAGMENT_EDITPLOT);
    LAYOUT_ID_MAP.put(R.layout.fragment_enter_phone, FRAGMENT_ENTER_PHONE);
    LAYOUT_ID_MAP.put(R.layout.fragment_enter_verifycode, FRAGMENT_ENTER_VERIFYCODE);
    LAYOUT_ID_MAP.put(R.layout.fragment_explore, FRAGMENT_EXPLORE);
    LAYOUT_ID_MAP.put(R.layout.fragment_feedback, FRAGMENT_FEEDBACK);
    LAYOUT_ID_MAP.put(R.layout.fragment_feedback_details, FRAGMENT_FEEDBACK_DETAILS);
    LAYOUT_ID_MAP.put(R.layout.fragment_feedback_history, FRAGMENT_FEEDBACK_HISTORY);
    LAYOUT_ID_MAP.put(R.layout.fragment_generate_main, FRAGMENT_GENERATE_MAIN);
    LAYOUT_ID_MAP.put(R.layout.fragment_home, FRAGMENT_HOME);
    LAYOUT_ID_MAP.put(R.layout.fragment_home_card, FRAGMENT_HOME_CARD);
    LAYOUT_ID_MAP.put(R.layout.fragment_home_child, FRAGMENT_HOME_CHILD);
    LAYOUT_ID_MAP.put(R.layout.fragment_home_rankings, FRAGMENT_HOME_RANKINGS);
    LAYOUT_ID_MAP.put(R.layout.fragment_icp_preview, FRAGMENT_ICP_PREVIEW);
    LAYOUT_ID_MAP.put(R.layout.fragment_illustrated_handbook, FRAGMENT_ILLUSTRATED_HANDBOOK);
    LAYOUT_ID_MAP.put(R.layout.fragment_imglook, FRAGMENT_IMGLOOK);
    LAYOUT_ID_MAP.put(R.layout.fragment_login, FRAGMENT_LOGIN);
    LAYOUT_ID_MAP.put(R.layout.fragment_love_sims_list, FRAGMENT_LOVE_SIMS_LIST);
    LAYOUT_ID_MAP.put(R.layout.fragment_me, FRAGMENT_ME);
    LAYOUT_ID_MAP.put(R.layout.fragment_medal_wall, FRAGMENT_MEDAL_WALL);
    LAYOUT_ID_MAP.put(R.layout.fragment_msg_receive_settings, FRAGMENT_MSG_RECEIVE_SETTINGS);
    LAYOUT_ID_MAP.put(R.layout.fragment_report, FRAGMENT_REPORT);
    LAYOUT_ID_MAP.put(R.layout.fragment_safety, FRAGMENT_SAFETY);
    LAYOUT_ID_MAP.put(R.layout.fragment_set, FRAGMENT_SET);
    LAYOUT_ID_MAP.put(R.layout.fragment_showcase, FRAGMENT_SHOWCASE);
    LAYOUT_ID_MAP.put(R.layout.fragment_system_conversation, FRAGMENT_SYSTEM_CONVERSATION);
    LAYOUT_ID_MAP.put(R.layout.fragment_teen_mode_explain, FRAGMENT_TEEN_MODE_EXPLAIN);
    LAYOUT_ID_MAP.put(R.layout.fragment_teen_mode_password, FRAGMENT_TEEN_MODE_PASSWORD);
    LAYOUT_ID_MAP.put(R.layout.fragment_teen_mode_verify_password, FRAGMENT_TEEN_MODE_VERIFY_PASSWORD);
    LAYOUT_ID_MAP.put(R.layout.fragment_user_info, FRAGMENT_USER_INFO);
    LAYOUT_ID_MAP.put(R.layout.fragment_video_play, FRAGMENT_VIDEO_PLAY);
    LAYOUT_ID_MAP.put(R.layout.fragment_webview, FRAGMENT_WEBVIEW);
    // Item layouts start here at 93. A later put with the same resource id would replace the
    // earlier value, so each layout must appear only once in this block.
    LAYOUT_ID_MAP.put(R.layout.item_clothes, ITEM_CLOTHES);
    LAYOUT_ID_MAP.put(R.layout.item_diy_list, ITEM_DIY_LIST);
    LAYOUT_ID_MAP.put(R.layout.item_feed_ad, ITEM_FEED_AD);
    LAYOUT_ID_MAP.put(R.layout.item_generate_image, ITEM_GENERATE_IMAGE);
    LAYOUT_ID_MAP.put(R.layout.item_home_rankings, ITEM_HOME_RANKINGS);
    // item_home_rankings3 maps to 98, right after item_home_rankings at 97. Their resource ids are
    // different keys, so neither entry overwrites the other.
    LAYOUT_ID_MAP.put(R.layout.item_home_rankings3, ITEM_HOME_RANKINGS3);
    LAYOUT_ID_MAP.put(R.layout.item_illustrated_handbook, ITEM_ILLUSTRATED_HANDBOOK);
    LAYOUT_ID_MAP.put(R.layout.item_love_sims_list, ITEM_LOVE_SIMS_LIST);
    LAYOUT_ID_MAP.put(R.layout.item_search_default, ITEM_SEARCH_DEFAULT);
    LAYOUT_ID_MAP.put(R.layout.item_search_list, ITEM_SEARCH_LIST);
    LAYOUT_ID_MAP.put(R.layout.item_showcase, ITEM_SHOWCASE);
    LAYOUT_ID_MAP.put(R.layout.item_user_info_ai, ITEM_USER_INFO_AI);
    // The last three entries map the layout_ files to 105, 106 and 107.
    LAYOUT_ID_MAP.put(R.layout.layout_ai_and_select, LAYOUT_AI_AND_SELECT);
    LAYOUT_ID_MAP.put(R.layout.layout_ai_recommend_page, LAYOUT_AI_RECOMMEND_PAGE);
    // If a layout is left out of this block, LAYOUT_ID_MAP.get returns 0 for it. getDataBinder
    // then returns null for that layout even if its case and tag entry exist.
    LAYOUT_ID_MAP.put(R.layout.layout_open_vip, LAYOUT_OPEN_VIP);
  }

  /**
   * Returns the mappers of libraries this module depends on, for the binding runtime to consult
   * beside this one. The list and both mapper objects are created anew on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx baseAdapters mapper is added first, so callers receive it first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This class has the same simple name as the class being added, which is why both dependencies
    // are written fully qualified rather than imported.
    result.add(new com.baselib.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up a binding variable name by its numeric id in InnerBrLookup. For example, 5 returns
   * viewModel and 7 returns vm. An id outside 0 to 7 is not in the SparseArray, whose get then
   * returns null, so callers get null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null when
   * layoutId is not in LAYOUT_ID_MAP, and throws RuntimeException when the view has no tag. It
   * throws IllegalArgumentException when the tag is not the one expected for that layout.
   * Otherwise it returns a newly constructed binding on every call; nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id not put in the static block comes back as 0, the default value of
    // SparseIntArray.get.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    // Only positive local ids are handled. 0 skips the whole block and ends at return null, which
    // tells the caller this mapper has no binding for the layout.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. Views of unknown
      // layouts are therefore never required to carry a tag.
      final Object tag = view.getTag();
      // A missing tag is caught once here rather than in each case. Without this check, a null tag
      // would fail every equals test and surface as the less specific invalid-tag exception
      // reporting null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with its layout's string literal, build
      // the binding on a match, and otherwise throw naming the layout and the tag received. The
      // literal is on the left of equals, so a tag of any type, including a non-String, simply
      // fails the comparison. There is no default branch.
      switch(localizedLayoutId) {
        // Local id 1: only views inflated from activity_ai_info reach this case, through the
        // LAYOUT_ID_MAP entry for that resource.
        case  ACTIVITY_AI_INFO: {
          // Example: layoutId R.layout.activity_ai_info maps to 1. A root view tagged
          // layout/activity_ai_info_0 passes this test, while a view tagged
          // layout/fragment_ai_info_0 throws, even though the names look alike.
          if ("layout/activity_ai_info_0".equals(tag)) {
            // The constructor receives the same component that was passed in, so whatever
            // DataBindingComponent the caller supplies reaches the binding as given.
            return new ActivityAiInfoBindingImpl(component, view);
          }
          // The message appends the received tag, and since each tag string names its layout, it
          // shows which layout the view actually came from when layoutId and view do not match.
          throw new IllegalArgumentException("The tag for activity_ai_info is invalid. Received: " + tag);
        }
        case  ACTIVITY_AI_PIC_GENERATE: {
          if ("layout/activity_ai_pic_generate_0".equals(tag)) {
            return new ActivityAiPicGenerateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_pic_generate is invalid. Received: " + tag);
        }
        // activity_ai_pic_generate (2) and activity_ai_pic_generate_detail (3) share a prefix.
        // equals compares whole strings, so one layout's tag never satisfies the other's case.
        case  ACTIVITY_AI_PIC_GENERATE_DETAIL: {
          if ("layout/activity_ai_pic_generate_detail_0".equals(tag)) {
            return new ActivityAiPicGenerateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_pic_generate_detail is invalid. Received: " + tag);
        }
        case  ACTIVITY_AI_RECOMMEND: {
          if ("layout/activity_ai_recommend_0".equals(tag)) {
            return new ActivityAiRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_recommend is invalid. Received: " + tag);
        }
        case  ACTIVITY_CLOTHES_CREATE: {
          if ("layout/activity_clothes_create_0".equals(tag)) {
            return new ActivityClothesCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clothes_create is invalid. Received: " + tag);
        }
        case  ACTIVITY_CLOTHES_LARGE_IMG: {
          if ("layout/activity_clothes_large_img_0".equals(tag)) {
            return new ActivityClothesLargeImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clothes_large_img is invalid. Received: " + tag);
        }
        case  ACTIVITY_CLOTHES_MALL: {
          if ("layout/activity_clothes_mall_0".equals(tag)) {
            return new ActivityClothesMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clothes_mall is invalid. Received: " + tag);
        }
        case  ACTIVITY_CONVERSATION: {
          if ("layout/activity_conversation_0".equals(tag)) {
            return new ActivityConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
        }
        case  ACTIVITY_DIY_AI_LOVER: {
          if ("layout/activity_diy_ai_lover_0".equals(tag)) {
            return new ActivityDiyAiLoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_ai_lover is invalid. Received: " + tag);
        }
        case  ACTIVITY_DIY_DELETE_COVER: {
          if ("layout/activity_diy_delete_cover_0".equals(tag)) {
            return new ActivityDiyDeleteCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_delete_cover is invalid. Received: " + tag);
        }
        case  ACTIVITY_DIY_SAVE: {
          if ("layout/activity_diy_save_0".equals(tag)) {
            return new ActivityDiySaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_save is invalid. Received: " + tag);
        }
        case  ACTIVITY_EDIT_DIY_INFO: {
          if ("layout/activity_edit_diy_info_0".equals(tag)) {
            return new ActivityEditDiyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_diy_info is invalid. Received: " + tag);
        }
        case  ACTIVITY_EDIT_GALLERY: {
          if ("layout/activity_edit_gallery_0".equals(tag)) {
            return new ActivityEditGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_gallery is invalid. Received: " + tag);
        }
        case  ACTIVITY_EDIT_INFO: {
          if ("layout/activity_edit_info_0".equals(tag)) {
            return new ActivityEditInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_info is invalid. Received: " + tag);
        }
        case  ACTIVITY_HOME_RANK: {
          if ("layout/activity_home_rank_0".equals(tag)) {
            return new ActivityHomeRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_rank is invalid. Received: " + tag);
        }
        case  ACTIVITY_HOME_SEARCH: {
          if ("layout/activity_home_search_0".equals(tag)) {
            return new ActivityHomeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_search is invalid. Received: " + tag);
        }
        case  ACTIVITY_IMG_LOOK: {
          if ("layout/activity_img_look_0".equals(tag)) {
            return new ActivityImgLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_look is invalid. Received: " + tag);
        }
        case  ACTIVITY_LOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Trace for local id 19: R.layout.activity_main maps to 19, the tag must be
        // layout/activity_main_0, and the result is an ActivityMainBindingImpl wrapping the given
        // root view.
        case  ACTIVITY_MAIN: {
          // The tag must match exactly, including the layout/ prefix and the _0 suffix. A bare
          // activity_main, for instance, does not match and leads to the throw below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  ACTIVITY_MSG_SETTING: {
          if ("layout/activity_msg_setting_0".equals(tag)) {
            return new ActivityMsgSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_setting is invalid. Received: " + tag);
        }
        case  ACTIVITY_PIC_SELECTOR: {
          if ("layout/activity_pic_selector_0".equals(tag)) {
            return new ActivityPicSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_selector is invalid. Received: " + tag);
        }
        case  ACTIVITY_SETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  ACTIVITY_SETTING_DEV: {
          if ("layout/activity_setting_dev_0".equals(tag)) {
            return new ActivitySettingDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_dev is invalid. Received: " + tag);
        }
        case  ACTIVITY_SHOWCASE_LARGE_IMG: {
          if ("layout/activity_showcase_large_img_0".equals(tag)) {
            return new ActivityShowcaseLargeImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase_large_img is invalid. Received: " + tag);
        }
        case  ACTIVITY_SPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  ACTIVITY_URL_SIMPLE: {
          if ("layout/activity_url_simple_0".equals(tag)) {
            return new ActivityUrlSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_url_simple is invalid. Received: " + tag);
        }
        case  ACTIVITY_WEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // The single dialog layout goes through the same check as the activities. The switch
        // distinguishes layouts only by local id, never by kind.
        case  DIALOG_LOVE_MASTER_BOTTOM: {
          if ("layout/dialog_love_master_bottom_0".equals(tag)) {
            return new DialogLoveMasterBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_love_master_bottom is invalid. Received: " + tag);
        }
        // Fragment cases begin here at 29. A fragment's root view is checked just like an
        // activity's, so a fragment whose view lacks the expected tag throws here.
        case  FRAGMENT_ABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  FRAGMENT_ACCOUNT_PROTECTION: {
          if ("layout/fragment_account_protection_0".equals(tag)) {
            return new FragmentAccountProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_protection is invalid. Received: " + tag);
        }
        // FRAGMENT_AI_INFO (31) and ACTIVITY_AI_INFO (1) are different local ids with different
        // tags, layout/fragment_ai_info_0 and layout/activity_ai_info_0.
        case  FRAGMENT_AI_INFO: {
          if ("layout/fragment_ai_info_0".equals(tag)) {
            return new FragmentAiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_info is invalid. Received: " + tag);
        }
        case  FRAGMENT_AI_INFO_PHOTO: {
          if ("layout/fragment_ai_info_photo_0".equals(tag)) {
            return new FragmentAiInfoPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_info_photo is invalid. Received: " + tag);
        }
        case  FRAGMENT_AI_INFO_PHOTO_LIST: {
          if ("layout/fragment_ai_info_photo_list_0".equals(tag)) {
            return new FragmentAiInfoPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_info_photo_list is invalid. Received: " + tag);
        }
        case  FRAGMENT_AI_PIC_GENERATE_RESULT: {
          if ("layout/fragment_ai_pic_generate_result_0".equals(tag)) {
            return new FragmentAiPicGenerateResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_pic_generate_result is invalid. Received: " + tag);
        }
        case  FRAGMENT_AI_PIC_GENERATE_SET: {
          if ("layout/fragment_ai_pic_generate_set_0".equals(tag)) {
            return new FragmentAiPicGenerateSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_pic_generate_set is invalid. Received: " + tag);
        }
        case  FRAGMENT_AI_SHOWCASE: {
          if ("layout/fragment_ai_showcase_0".equals(tag)) {
            return new FragmentAiShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_showcase is invalid. Received: " + tag);
        }
        case  FRAGMENT_AI_SHOWCASE_LIST: {
          if ("layout/fragment_ai_showcase_list_0".equals(tag)) {
            return new FragmentAiShowcaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_showcase_list is invalid. Received: " + tag);
        }
        // This case only accepts the aiinfo spelling without an underscore. A view tagged
        // layout/fragment_ai_info_0 reaching here would throw, because that tag belongs to case
        // 31.
        case  FRAGMENT_AIINFO_COLLECT: {
          if ("layout/fragment_aiinfo_collect_0".equals(tag)) {
            return new FragmentAiinfoCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aiinfo_collect is invalid. Received: " + tag);
        }
        case  FRAGMENT_AIINFO_TALE: {
          if ("layout/fragment_aiinfo_tale_0".equals(tag)) {
            return new FragmentAiinfoTaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aiinfo_tale is invalid. Received: " + tag);
        }
        case  FRAGMENT_CALL: {
          if ("layout/fragment_call_0".equals(tag)) {
            return new FragmentCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
        }
        case  FRAGMENT_CLOTHES_CREATE_STEP1: {
          if ("layout/fragment_clothes_create_step1_0".equals(tag)) {
            return new FragmentClothesCreateStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clothes_create_step1 is invalid. Received: " + tag);
        }
        case  FRAGMENT_CLOTHES_GENERATE_RESULT: {
          if ("layout/fragment_clothes_generate_result_0".equals(tag)) {
            return new FragmentClothesGenerateResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clothes_generate_result is invalid. Received: " + tag);
        }
        case  FRAGMENT_CLOTHES_LIST: {
          if ("layout/fragment_clothes_list_0".equals(tag)) {
            return new FragmentClothesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clothes_list is invalid. Received: " + tag);
        }
        case  FRAGMENT_CONVERSATION: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new FragmentConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        case  FRAGMENT_CONVERSATION_LIST: {
          if ("layout/fragment_conversation_list_0".equals(tag)) {
            return new FragmentConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
        }
        case  FRAGMENT_CONVERSATION_VIEWPAGER: {
          if ("layout/fragment_conversation_viewpager_0".equals(tag)) {
            return new FragmentConversationViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_viewpager is invalid. Received: " + tag);
        }
        case  FRAGMENT_DESTROY_ACCOUNT: {
          if ("layout/fragment_destroy_account_0".equals(tag)) {
            return new FragmentDestroyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_destroy_account is invalid. Received: " + tag);
        }
        case  FRAGMENT_DESTROY_CODE: {
          if ("layout/fragment_destroy_code_0".equals(tag)) {
            return new FragmentDestroyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_destroy_code is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_AI_GENERATE_LIST: {
          if ("layout/fragment_diy_ai_generate_list_0".equals(tag)) {
            return new FragmentDiyAiGenerateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_ai_generate_list is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_AI_STRATEGY_INFO: {
          if ("layout/fragment_diy_ai_strategy_info_0".equals(tag)) {
            return new FragmentDiyAiStrategyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_ai_strategy_info is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_BASE_INFO: {
          if ("layout/fragment_diy_base_info_0".equals(tag)) {
            return new FragmentDiyBaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_base_info is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_CHARACTER: {
          if ("layout/fragment_diy_character_0".equals(tag)) {
            return new FragmentDiyCharacterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_character is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_FAST_SELECT: {
          if ("layout/fragment_diy_fast_select_0".equals(tag)) {
            return new FragmentDiyFastSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_fast_select is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_LIST: {
          if ("layout/fragment_diy_list_0".equals(tag)) {
            return new FragmentDiyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_list is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_MAIN: {
          if ("layout/fragment_diy_main_0".equals(tag)) {
            return new FragmentDiyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_main is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_PIC: {
          if ("layout/fragment_diy_pic_0".equals(tag)) {
            return new FragmentDiyPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_pic is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_PIC_GENERATE_FREE: {
          if ("layout/fragment_diy_pic_generate_free_0".equals(tag)) {
            return new FragmentDiyPicGenerateFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_pic_generate_free is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_PIC_GENERATE_FREE_RESULT: {
          if ("layout/fragment_diy_pic_generate_free_result_0".equals(tag)) {
            return new FragmentDiyPicGenerateFreeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_pic_generate_free_result is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIY_VOICE: {
          if ("layout/fragment_diy_voice_0".equals(tag)) {
            return new FragmentDiyVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_voice is invalid. Received: " + tag);
        }
        case  FRAGMENT_EDIT_DIY_INFO: {
          if ("layout/fragment_edit_diy_info_0".equals(tag)) {
            return new FragmentEditDiyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_diy_info is invalid. Received: " + tag);
        }
        // Local id 61 accepts only layout/fragment_editinfo_0. The tag
        // layout/fragment_edit_diy_info_0 belongs to case 60 and fails here.
        case  FRAGMENT_EDITINFO: {
          if ("layout/fragment_editinfo_0".equals(tag)) {
            return new FragmentEditinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editinfo is invalid. Received: " + tag);
        }
        case  FRAGMENT_EDITPLOT: {
          if ("layout/fragment_editplot_0".equals(tag)) {
            return new FragmentEditplotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editplot is invalid. Received: " + tag);
        }
        case  FRAGMENT_ENTER_PHONE: {
          if ("layout/fragment_enter_phone_0".equals(tag)) {
            return new FragmentEnterPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_phone is invalid. Received: " + tag);
        }
        case  FRAGMENT_ENTER_VERIFYCODE: {
          if ("layout/fragment_enter_verifycode_0".equals(tag)) {
            return new FragmentEnterVerifycodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_verifycode is invalid. Received: " + tag);
        }
        case  FRAGMENT_EXPLORE: {
          if ("layout/fragment_explore_0".equals(tag)) {
            return new FragmentExploreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
        }
        case  FRAGMENT_FEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  FRAGMENT_FEEDBACK_DETAILS: {
          if ("layout/fragment_feedback_details_0".equals(tag)) {
            return new FragmentFeedbackDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_details is invalid. Received: " + tag);
        }
        case  FRAGMENT_FEEDBACK_HISTORY: {
          if ("layout/fragment_feedback_history_0".equals(tag)) {
            return new FragmentFeedbackHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_history is invalid. Received: " + tag);
        }
        case  FRAGMENT_GENERATE_MAIN: {
          if ("layout/fragment_generate_main_0".equals(tag)) {
            return new FragmentGenerateMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generate_main is invalid. Received: " + tag);
        }
        // fragment_home (70), fragment_home_card (71), fragment_home_child (72) and
        // fragment_home_rankings (73) each have their own case. A shared prefix gives no fallback
        // from one to another.
        case  FRAGMENT_HOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  FRAGMENT_HOME_CARD: {
          if ("layout/fragment_home_card_0".equals(tag)) {
            return new FragmentHomeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_card is invalid. Received: " + tag);
        }
        case  FRAGMENT_HOME_CHILD: {
          if ("layout/fragment_home_child_0".equals(tag)) {
            return new FragmentHomeChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_child is invalid. Received: " + tag);
        }
        case  FRAGMENT_HOME_RANKINGS: {
          if ("layout/fragment_home_rankings_0".equals(tag)) {
            return new FragmentHomeRankingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_rankings is invalid. Received: " + tag);
        }
        case  FRAGMENT_ICP_PREVIEW: {
          if ("layout/fragment_icp_preview_0".equals(tag)) {
            return new FragmentIcpPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_icp_preview is invalid. Received: " + tag);
        }
        case  FRAGMENT_ILLUSTRATED_HANDBOOK: {
          if ("layout/fragment_illustrated_handbook_0".equals(tag)) {
            return new FragmentIllustratedHandbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_illustrated_handbook is invalid. Received: " + tag);
        }
        case  FRAGMENT_IMGLOOK: {
          if ("layout/fragment_imglook_0".equals(tag)) {
            return new FragmentImglookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imglook is invalid. Received: " + tag);
        }
        case  FRAGMENT_LOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  FRAGMENT_LOVE_SIMS_LIST: {
          if ("layout/fragment_love_sims_list_0".equals(tag)) {
            return new FragmentLoveSimsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_love_sims_list is invalid. Received: " + tag);
        }
        // If a view inflated from fragment_medal_wall is passed with layoutId
        // R.layout.fragment_me, the local id is 79. The tag layout/fragment_medal_wall_0 then
        // fails the test below, and the throw reports that tag, which makes the mismatch between
        // layoutId and view visible.
        case  FRAGMENT_ME: {
          // Only the exact string layout/fragment_me_0 passes. The literal is compared as a whole,
          // so tags of longer names that start with fragment_me, such as fragment_medal_wall,
          // never match.
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  FRAGMENT_MEDAL_WALL: {
          if ("layout/fragment_medal_wall_0".equals(tag)) {
            return new FragmentMedalWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medal_wall is invalid. Received: " + tag);
        }
        case  FRAGMENT_MSG_RECEIVE_SETTINGS: {
          if ("layout/fragment_msg_receive_settings_0".equals(tag)) {
            return new FragmentMsgReceiveSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_receive_settings is invalid. Received: " + tag);
        }
        case  FRAGMENT_REPORT: {
          if ("layout/fragment_report_0".equals(tag)) {
            return new FragmentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        case  FRAGMENT_SAFETY: {
          if ("layout/fragment_safety_0".equals(tag)) {
            return new FragmentSafetyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_safety is invalid. Received: " + tag);
        }
        case  FRAGMENT_SET: {
          if ("layout/fragment_set_0".equals(tag)) {
            return new FragmentSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
        }
        case  FRAGMENT_SHOWCASE: {
          if ("layout/fragment_showcase_0".equals(tag)) {
            return new FragmentShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_showcase is invalid. Received: " + tag);
        }
        case  FRAGMENT_SYSTEM_CONVERSATION: {
          if ("layout/fragment_system_conversation_0".equals(tag)) {
            return new FragmentSystemConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system_conversation is invalid. Received: " + tag);
        }
        case  FRAGMENT_TEEN_MODE_EXPLAIN: {
          if ("layout/fragment_teen_mode_explain_0".equals(tag)) {
            return new FragmentTeenModeExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teen_mode_explain is invalid. Received: " + tag);
        }
        // The password layout (88) and the verify-password layout (89) are separate cases. A view
        // of one passed with the other's layoutId throws rather than getting the wrong binding
        // class.
        case  FRAGMENT_TEEN_MODE_PASSWORD: {
          if ("layout/fragment_teen_mode_password_0".equals(tag)) {
            return new FragmentTeenModePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teen_mode_password is invalid. Received: " + tag);
        }
        case  FRAGMENT_TEEN_MODE_VERIFY_PASSWORD: {
          if ("layout/fragment_teen_mode_verify_password_0".equals(tag)) {
            return new FragmentTeenModeVerifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teen_mode_verify_password is invalid. Received: " + tag);
        }
        case  FRAGMENT_USER_INFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  FRAGMENT_VIDEO_PLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  FRAGMENT_WEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        // Item cases start here at 93. They get no special handling: a new binding object is
        // constructed each time this method is called for an item view.
        case  ITEM_CLOTHES: {
          // Same exact-match rule as above; the tag for item_clothes must read
          // layout/item_clothes_0.
          if ("layout/item_clothes_0".equals(tag)) {
            return new ItemClothesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clothes is invalid. Received: " + tag);
        }
        case  ITEM_DIY_LIST: {
          if ("layout/item_diy_list_0".equals(tag)) {
            return new ItemDiyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_diy_list is invalid. Received: " + tag);
        }
        case  ITEM_FEED_AD: {
          if ("layout/item_feed_ad_0".equals(tag)) {
            return new ItemFeedAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
        }
        case  ITEM_GENERATE_IMAGE: {
          if ("layout/item_generate_image_0".equals(tag)) {
            return new ItemGenerateImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generate_image is invalid. Received: " + tag);
        }
        case  ITEM_HOME_RANKINGS: {
          if ("layout/item_home_rankings_0".equals(tag)) {
            return new ItemHomeRankingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_rankings is invalid. Received: " + tag);
        }
        // Local id 98 requires the 3 in the tag. A view tagged layout/item_home_rankings_0 is
        // accepted only by case 97 and throws if passed with this layout's id.
        case  ITEM_HOME_RANKINGS3: {
          if ("layout/item_home_rankings3_0".equals(tag)) {
            return new ItemHomeRankings3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_rankings3 is invalid. Received: " + tag);
        }
        case  ITEM_ILLUSTRATED_HANDBOOK: {
          if ("layout/item_illustrated_handbook_0".equals(tag)) {
            return new ItemIllustratedHandbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_illustrated_handbook is invalid. Received: " + tag);
        }
        case  ITEM_LOVE_SIMS_LIST: {
          if ("layout/item_love_sims_list_0".equals(tag)) {
            return new ItemLoveSimsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_love_sims_list is invalid. Received: " + tag);
        }
        case  ITEM_SEARCH_DEFAULT: {
          if ("layout/item_search_default_0".equals(tag)) {
            return new ItemSearchDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_default is invalid. Received: " + tag);
        }
        case  ITEM_SEARCH_LIST: {
          if ("layout/item_search_list_0".equals(tag)) {
            return new ItemSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
        }
        case  ITEM_SHOWCASE: {
          if ("layout/item_showcase_0".equals(tag)) {
            return new ItemShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_showcase is invalid. Received: " + tag);
        }
        case  ITEM_USER_INFO_AI: {
          if ("layout/item_user_info_ai_0".equals(tag)) {
            return new ItemUserInfoAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_info_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_AI_AND_SELECT: {
          if ("layout/layout_ai_and_select_0".equals(tag)) {
            return new LayoutAiAndSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_and_select is invalid. Received: " + tag);
        }
        case  LAYOUT_AI_RECOMMEND_PAGE: {
          if ("layout/layout_ai_recommend_page_0".equals(tag)) {
            return new LayoutAiRecommendPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_recommend_page is invalid. Received: " + tag);
        }
        // Last case, local id 107. A local id that matched no case would leave the switch without
        // returning and reach the final return null.
        case  LAYOUT_OPEN_VIP: {
          if ("layout/layout_open_vip_0".equals(tag)) {
            return new LayoutOpenVipBindingImpl(component, view);
          }
          // Like every other case, a wrong tag ends in an exception and not in null, so a null
          // result from this method always means the layout id was not recognized.
          throw new IllegalArgumentException("The tag for layout_open_vip is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId maps to 0 in LAYOUT_ID_MAP, or when a positive local id has no case. A
    // view with a wrong tag never gets here, because each case throws for it.
    return null;
  }

  /**
   * Variant for a layout whose root is more than one view. It reads the tag from the first view
   * and returns null for a null or empty array before doing any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length first keeps views[0] from throwing ArrayIndexOutOfBoundsException on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: an unmapped layoutId gives 0 and goes
    // straight to return null.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is asked for its tag; the remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A mapped layout whose first view has no tag throws here, which is the same rule the
        // single-view method applies.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // The switch above lists no cases, so every input that passes the checks ends here with null.
    // Any layout meant to be served through this array form needs its case added to that switch.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string into the layout resource id.
   * Both a null tag and a tag not in InnerLayoutIdLookup return 0. Example: layout/item_feed_ad_0
   * gives R.layout.item_feed_ad, which getDataBinder then maps to 95.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets below, so callers need to test only
    // one value.
    if (tag == null) {
      return 0;
    }
    // The HashMap holds boxed Integer values, and null here means the tag is not listed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null test, so an unknown tag returns 0 instead of
    // throwing NullPointerException. 0 works as the no-layout result because Android resource ids
    // are never 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps each root tag string to its layout resource id, the inverse of the tag tests in
   * getDataBinder. Because it is a nested class, its table is built on first use, such as the
   * first getLayoutId call, and not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Created with initial capacity 107, one slot per entry below. HashMap treats this only as a
     * sizing hint and rounds it up to a power of two.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(107);

    static {
      // Keys have the form layout/ followed by the layout name and _0, and must equal the case
      // literals in getDataBinder character for character for both directions to agree.
      sKeys.put("layout/activity_ai_info_0", R.layout.activity_ai_info);
      sKeys.put("layout/activity_ai_pic_generate_0", R.layout.activity_ai_pic_generate);
      sKeys.put("layout/activity_ai_pic_generate_detail_0", R.layout.activity_ai_pic_generate_detail);
      sKeys.put("layout/activity_ai_recommend_0", R.layout.activity_ai_recommend);
      sKeys.put("layout/activity_clothes_create_0", R.layout.activity_clothes_create);
      sKeys.put("layout/activity_clothes_large_img_0", R.layout.activity_clothes_large_img);
      sKeys.put("layout/activity_clothes_mall_0", R.layout.activity_clothes_mall);
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_diy_ai_lover_0", R.layout.activity_diy_ai_lover);
      sKeys.put("layout/activity_diy_delete_cover_0", R.layout.activity_diy_delete_cover);
      sKeys.put("layout/activity_diy_save_0", R.layout.activity_diy_save);
      sKeys.put("layout/activity_edit_diy_info_0", R.layout.activity_edit_diy_info);
      sKeys.put("layout/activity_edit_gallery_0", R.layout.activity_edit_gallery);
      sKeys.put("layout/activity_edit_info_0", R.layout.activity_edit_info);
      sKeys.put("layout/activity_home_rank_0", R.layout.activity_home_rank);
      sKeys.put("layout/activity_home_search_0", R.layout.activity_home_search);
      sKeys.put("layout/activity_img_look_0", R.layout.activity_img_look);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_msg_setting_0", R.layout.activity_msg_setting);
      sKeys.put("layout/activity_pic_selector_0", R.layout.activity_pic_selector);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_setting_dev_0", R.layout.activity_setting_dev);
      sKeys.put("layout/activity_showcase_large_img_0", R.layout.activity_showcase_large_img);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_url_simple_0", R.layout.activity_url_simple);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_love_master_bottom_0", R.layout.dialog_love_master_bottom);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_account_protection_0", R.layout.fragment_account_protection);
      sKeys.put("layout/fragment_ai_info_0", R.layout.fragment_ai_info);
      sKeys.put("layout/fragment_ai_info_photo_0", R.layout.fragment_ai_info_photo);
      sKeys.put("layout/fragment_ai_info_photo_list_0", R.layout.fragment_ai_info_photo_list);
      sKeys.put("layout/fragment_ai_pic_generate_result_0", R.layout.fragment_ai_pic_generate_result);
      sKeys.put("layout/fragment_ai_pic_generate_set_0", R.layout.fragment_ai_pic_generate_set);
      sKeys.put("layout/fragment_ai_showcase_0", R.layout.fragment_ai_showcase);
      sKeys.put("layout/fragment_ai_showcase_list_0", R.layout.fragment_ai_showcase_list);
      sKeys.put("layout/fragment_aiinfo_collect_0", R.layout.fragment_aiinfo_collect);
      sKeys.put("layout/fragment_aiinfo_tale_0", R.layout.fragment_aiinfo_tale);
      sKeys.put("layout/fragment_call_0", R.layout.fragment_call);
      sKeys.put("layout/fragment_clothes_create_step1_0", R.layout.fragment_clothes_create_step1);
      sKeys.put("layout/fragment_clothes_generate_result_0", R.layout.fragment_clothes_generate_result);
      sKeys.put("layout/fragment_clothes_list_0", R.layout.fragment_clothes_list);
      sKeys.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
      sKeys.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
      // The key layout/fragment_conversation_viewpager_0 leads back to the resource that
      // LAYOUT_ID_MAP maps to 46, closing the round trip from tag to binding.
      sKeys.put("layout/fragment_conversation_viewpager_0", R.layout.fragment_conversation_viewpager);
      sKeys.put("layout/fragment_destroy_account_0", R.layout.fragment_destroy_account);
      sKeys.put("layout/fragment_destroy_code_0", R.layout.fragment_destroy_code);
      sKeys.put("layout/fragment_diy_ai_generate_list_0", R.layout.fragment_diy_ai_generate_list);
      sKeys.put("layout/fragment_diy_ai_strategy_info_0", R.layout.fragment_diy_ai_strategy_info);
      sKeys.put("layout/fragment_diy_base_info_0", R.layout.fragment_diy_base_info);
      sKeys.put("layout/fragment_diy_character_0", R.layout.fragment_diy_character);
      sKeys.put("layout/fragment_diy_fast_select_0", R.layout.fragment_diy_fast_select);
      sKeys.put("layout/fragment_diy_list_0", R.layout.fragment_diy_list);
      sKeys.put("layout/fragment_diy_main_0", R.layout.fragment_diy_main);
      sKeys.put("layout/fragment_diy_pic_0", R.layout.fragment_diy_pic);
      sKeys.put("layout/fragment_diy_pic_generate_free_0", R.layout.fragment_diy_pic_generate_free);
      sKeys.put("layout/fragment_diy_pic_generate_free_result_0", R.layout.fragment_diy_pic_generate_free_result);
      sKeys.put("layout/fragment_diy_voice_0", R.layout.fragment_diy_voice);
      sKeys.put("layout/fragment_edit_diy_info_0", R.layout.fragment_edit_diy_info);
      sKeys.put("layout/fragment_editinfo_0", R.layout.fragment_editinfo);
      sKeys.put("layout/fragment_editplot_0", R.layout.fragment_editplot);
      sKeys.put("layout/fragment_enter_phone_0", R.layout.fragment_enter_phone);
      sKeys.put("layout/fragment_enter_verifycode_0", R.layout.fragment_enter_verifycode);
      sKeys.put("layout/fragment_explore_0", R.layout.fragment_explore);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_details_0", R.layout.fragment_feedback_details);
      sKeys.put("layout/fragment_feedback_history_0", R.layout.fragment_feedback_history);
      sKeys.put("layout/fragment_generate_main_0", R.layout.fragment_generate_main);
      // Example round trip: getLayoutId on layout/fragment_home_0 returns R.layout.fragment_home.
      // getDataBinder with that id looks up 70 and accepts the same tag, building
      // FragmentHomeBindingImpl.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_card_0", R.layout.fragment_home_card);
      sKeys.put("layout/fragment_home_child_0", R.layout.fragment_home_child);
      sKeys.put("layout/fragment_home_rankings_0", R.layout.fragment_home_rankings);
      sKeys.put("layout/fragment_icp_preview_0", R.layout.fragment_icp_preview);
      sKeys.put("layout/fragment_illustrated_handbook_0", R.layout.fragment_illustrated_handbook);
      sKeys.put("layout/fragment_imglook_0", R.layout.fragment_imglook);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_love_sims_list_0", R.layout.fragment_love_sims_list);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_medal_wall_0", R.layout.fragment_medal_wall);
      sKeys.put("layout/fragment_msg_receive_settings_0", R.layout.fragment_msg_receive_settings);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_safety_0", R.layout.fragment_safety);
      sKeys.put("layout/fragment_set_0", R.layout.fragment_set);
      sKeys.put("layout/fragment_showcase_0", R.layout.fragment_showcase);
      sKeys.put("layout/fragment_system_conversation_0", R.layout.fragment_system_conversation);
      sKeys.put("layout/fragment_teen_mode_explain_0", R.layout.fragment_teen_mode_explain);
      sKeys.put("layout/fragment_teen_mode_password_0", R.layout.fragment_teen_mode_password);
      sKeys.put("layout/fragment_teen_mode_verify_password_0", R.layout.fragment_teen_mode_verify_password);
      sKeys.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      sKeys.put("layout/fragment_video_play_0", R.layout.fragment_video_play);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/item_clothes_0", R.layout.item_clothes);
      sKeys.put("layout/item_diy_list_0", R.layout.item_diy_list);
      sKeys.put("layout/item_feed_ad_0", R.layout.item_feed_ad);
      sKeys.put("layout/item_generate_image_0", R.layout.item_generate_image);
      sKeys.put("layout/item_home_rankings_0", R.layout.item_home_rankings);
      // The keys layout/item_home_rankings_0 and layout/item_home_rankings3_0 differ only by the
      // 3. HashMap matches whole strings, so neither key shadows the other.
      sKeys.put("layout/item_home_rankings3_0", R.layout.item_home_rankings3);
      sKeys.put("layout/item_illustrated_handbook_0", R.layout.item_illustrated_handbook);
      sKeys.put("layout/item_love_sims_list_0", R.layout.item_love_sims_list);
      sKeys.put("layout/item_search_default_0", R.layout.item_search_default);
      sKeys.put("layout/item_search_list_0", R.layout.item_search_list);
      sKeys.put("layout/item_showcase_0", R.layout.item_showcase);
      sKeys.put("layout/item_user_info_ai_0", R.layout.item_user_info_ai);
      sKeys.put("layout/layout_ai_and_select_0", R.layout.layout_ai_and_select);
      sKeys.put("layout/layout_ai_recommend_page_0", R.layout.layout_ai_recommend_page);
      // This block, LAYOUT_ID_MAP and the switch must stay in step. A layout listed here but
      // missing from LAYOUT_ID_MAP would get a resource id from getLayoutId for which
      // getDataBinder then returns null.
      sKeys.put("layout/layout_open_vip_0", R.layout.layout_open_vip);
    }
  }

  // Binding variable ids mapped to their names
  public static class InnerBrLookup {
    /**
     * Indexed by binding variable id, 0 through 7. The initial capacity of 8 matches the eight
     * entries below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 holds _all, so convertBrIdToString(0) returns that name. Ids here are not offset,
      // unlike the local layout ids, which start at 1.
      sKeys.put(0, "_all");
      // Id 1 maps to aiAndSelectViewModel. Entries are put in ascending id order, which
      // SparseArray can append without shifting existing keys.
      sKeys.put(1, "aiAndSelectViewModel");
      sKeys.put(2, "bean");
      sKeys.put(3, "click");
      sKeys.put(4, "clickProxy");
      // viewModel (5) and viewmodel (6) differ only in letter case and are separate ids. Changing
      // one name's entry does not affect the other.
      sKeys.put(5, "viewModel");
      sKeys.put(6, "viewmodel");
      // vm is 7, the highest id, so convertBrIdToString returns null for 8 and above and for any
      // negative id.
      sKeys.put(7, "vm");
    }
  }
}

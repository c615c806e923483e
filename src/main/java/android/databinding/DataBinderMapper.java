/*
 * Turns layout tags and layout resource ids into data binding objects for the app's layouts. A tag
 * such as "layout/toolbar_0" goes through getLayoutId to a layout id, and getDataBinder then
 * switches on that id to call the matching binding class's static bind(view, component). The two
 * switches cover the same set of layouts, so a layout added to one must also be added to the
 * other, or its tag or id will resolve to nothing. No mutable state is shared; BR_NAMES is a fixed
 * table read only by convertBrIdToString. Unknown input gives 0 or null rather than an exception.
 */
package android.databinding;

import android.view.View;

import video.bestapp.editor.R;
import video.bestapp.editor.databinding.ActivityAudioTrimmerBinding;
import video.bestapp.editor.databinding.ActivityMainBinding;
import video.bestapp.editor.databinding.ActivityReverseVideoBinding;
import video.bestapp.editor.databinding.ActivityTrimmerBinding;
import video.bestapp.editor.databinding.ActivityTrimmerGifBinding;
import video.bestapp.editor.databinding.ActivityTrimmerNewBinding;
import video.bestapp.editor.databinding.ActivityVideoselectedBinding;
import video.bestapp.editor.databinding.ConvertConfirmBinding;
import video.bestapp.editor.databinding.ConvertStepBinding;
import video.bestapp.editor.databinding.DialogAnimationBinding;
import video.bestapp.editor.databinding.DocumentSelectDialogBinding;
import video.bestapp.editor.databinding.VideoServiceFragmentBinding;
import video.bestapp.editor.databinding.VideoInfoFragmentBinding;
import video.bestapp.editor.databinding.FragmentStep1Binding;
import video.bestapp.editor.databinding.FragmentStep2Binding;
import video.bestapp.editor.databinding.FragmentStep3Binding;
import video.bestapp.editor.databinding.GalleryViewMergeBinding;
import video.bestapp.editor.databinding.GifGridViewBinding;
import video.bestapp.editor.databinding.LayoutAdViewBinding;
import video.bestapp.editor.databinding.MergeActivityBinding;
import video.bestapp.editor.databinding.PopupAdvanceBinding;
import video.bestapp.editor.databinding.PopupWithoutBuyBinding;
import video.bestapp.editor.databinding.PremiumDialogBinding;
import video.bestapp.editor.databinding.RowGallaryGridBinding;
import video.bestapp.editor.databinding.RowGallaryGridJoinBinding;
import video.bestapp.editor.databinding.RowHorizontalBinding;
import video.bestapp.editor.databinding.RowJoinHomeHorizontalBinding;
import video.bestapp.editor.databinding.RowSelectedVideoBinding;
import video.bestapp.editor.databinding.RowTaskListBinding;
import video.bestapp.editor.databinding.RowUserOptionBinding;
import video.bestapp.editor.databinding.RowGifGridBinding;
import video.bestapp.editor.databinding.RowGridListBinding;
import video.bestapp.editor.databinding.RowGridListAudioBinding;
import video.bestapp.editor.databinding.SlowFastVideoBinding;
import video.bestapp.editor.databinding.ToolbarBinding;
import video.bestapp.editor.databinding.TrimDotViewBinding;
import video.bestapp.editor.databinding.VideoDetailNew1Binding;
import video.bestapp.editor.databinding.VideoDevicesPage1Binding;
import video.bestapp.editor.databinding.VideoResolutionPage2Binding;
import video.bestapp.editor.databinding.VideoResolutionPage2NewBinding;

/**
 * Holds no instance fields, so every instance behaves the same and each result depends only on the
 * arguments and the constant tables.
 */
class DataBinderMapper
{
  /**
   * A static final int initialised with a literal is a compile-time constant, so any code that
   * reads it gets the value 16 copied in at compile time.
   */
  final static int TARGET_MIN_SDK = 16;
  
  /**
   * Needs no setup, so any method can be called right after construction.
   */
  public DataBinderMapper() {}
  
  // Maps a layout tag to its layout resource id, or 0 if the tag is unknown.
  int getLayoutId(String layoutTag)
  {
    // Stays 0 for any tag no case matches. Android resource ids are never 0, so 0 can only mean
    // that no layout was found.
    int layoutId = 0;
    // A switch on a null String throws NullPointerException, so null has to be handled before the
    // switch.
    if (layoutTag == null) {
      return 0;
    }
    // String cases match by exact, case-sensitive equality, and the "_0" suffix is part of each
    // key. For example, "layout/toolbar_0" gives R.layout.toolbar, while "layout/toolbar_1" or
    // "Layout/toolbar_0" fall to default and give 0.
    switch (layoutTag)
    {
    case "layout/slow_fast_video_0": 
      layoutId = R.layout.slow_fast_video;
      break;
    case "layout/rowgridlistaudio_0": 
      layoutId = R.layout.rowgridlistaudio;
      break;
    case "layout/video_devices_page1_0": 
      layoutId = R.layout.video_devices_page1;
      break;
    case "layout/row_join_home_horizontal_0": 
      layoutId = R.layout.row_join_home_horizontal;
      break;
    case "layout/gifgridview_0": 
      layoutId = R.layout.gifgridview;
      break;
    case "layout/video_resolution_page2_0": 
      layoutId = R.layout.video_resolution_page2;
      break;
    // The tag follows the layout file name, fragment_video_service, while the binding class chosen
    // for this id in getDataBinder is VideoServiceFragmentBinding. Search by layout name, not
    // class name, when keeping the two switches in step.
    case "layout/fragment_video_service_0": 
      layoutId = R.layout.fragment_video_service;
      break;
    case "layout/dialoganimation_0": 
      layoutId = R.layout.dialoganimation;
      break;
    case "layout/convert_confirm_0": 
      layoutId = R.layout.convert_confirm;
      break;
    case "layout/video_detail_new1_0": 
      layoutId = R.layout.video_detail_new1;
      break;
    case "layout/gallery_view_merge_0": 
      layoutId = R.layout.gallery_view_merge;
      break;
    case "layout/row_gallary_grid_join_0": 
      layoutId = R.layout.row_gallary_grid_join;
      break;
    case "layout/rowgridlist_0": 
      layoutId = R.layout.rowgridlist;
      break;
    case "layout/row_user_option_0": 
      layoutId = R.layout.row_user_option;
      break;
    case "layout/row_horizontal_0": 
      layoutId = R.layout.row_horizontal;
      break;
    case "layout/activity_reverse_video_0": 
      layoutId = R.layout.activity_reverse_video;
      break;
    case "layout/fragmentstep1_0": 
      layoutId = R.layout.fragmentstep1;
      break;
    case "layout/fragmentstep2_0": 
      layoutId = R.layout.fragmentstep2;
      break;
    case "layout/fragmentstep3_0": 
      layoutId = R.layout.fragmentstep3;
      break;
    case "layout/document_select_layout_dialog_0": 
      layoutId = R.layout.document_select_layout_dialog;
      break;
    case "layout/rowgifgrid_0": 
      layoutId = R.layout.rowgifgrid;
      break;
    case "layout/row_selected_video_0": 
      layoutId = R.layout.row_selected_video;
      break;
    case "layout/activity_trimmer_gif_0": 
      layoutId = R.layout.activity_trimmer_gif;
      break;
    case "layout/activity_trimmer_new_0": 
      layoutId = R.layout.activity_trimmer_new;
      break;
    case "layout/row_task_list_0": 
      layoutId = R.layout.row_task_list;
      break;
    case "layout/premium_dialog_0": 
      layoutId = R.layout.premium_dialog;
      break;
    case "layout/activity_videoselected_0": 
      layoutId = R.layout.activity_videoselected;
      break;
    case "layout/activity_main_0": 
      layoutId = R.layout.activity_main;
      break;
    case "layout/toolbar_0": 
      layoutId = R.layout.toolbar;
      break;
    case "layout/trimdotview_0": 
      layoutId = R.layout.trimdotview;
      break;
    case "layout/layout_adview_0": 
      layoutId = R.layout.layout_adview;
      break;
    case "layout/row_gallary_grid_0": 
      layoutId = R.layout.row_gallary_grid;
      break;
    case "layout/popupwithoutbuy_0": 
      layoutId = R.layout.popupwithoutbuy;
      break;
    case "layout/activity_trimmer_0": 
      layoutId = R.layout.activity_trimmer;
      break;
    case "layout/video_resolution_page2_new_0": 
      layoutId = R.layout.video_resolution_page2_new;
      break;
    case "layout/merge_activity_0": 
      layoutId = R.layout.merge_activity;
      break;
    case "layout/activity_audio_trimmer_0": 
      layoutId = R.layout.activity_audio_trimmer;
      break;
    case "layout/popupadvance_0": 
      layoutId = R.layout.popupadvance;
      break;
    case "layout/convertstep_0": 
      layoutId = R.layout.convertstep;
      break;
    case "layout/fragment_videoinfo_0": 
      layoutId = R.layout.fragment_videoinfo;
      break;
    // layoutId is left at its initial 0, which the caller receives as the not-found result.
    default: 
      break;
    }
    return layoutId;
  }
  
  /**
   * Selects the binding by layout id and hands both the view and the component to that class's
   * bind. The result is the binding for that layout, or null when the id has no case. Chained with
   * getLayoutId, getDataBinder(c, v, getLayoutId("layout/toolbar_0")) runs ToolbarBinding.bind(v,
   * c), and an unknown tag gives id 0 and therefore null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
  {
    ViewDataBinding binding;
    // Case labels must be constant expressions, so this switch compiles only because the R.layout
    // fields it names are constant ints.
    switch (layoutId)
    {
    // Cases are listed in layout-name order, which differs from the order used in getLayoutId.
    // Matching is by value, so order has no effect on the result.
    case R.layout.activity_audio_trimmer: 
      binding = ActivityAudioTrimmerBinding.bind(view, component);
      break;
    case R.layout.activity_main: 
      binding = ActivityMainBinding.bind(view, component);
      break;
    case R.layout.activity_reverse_video: 
      binding = ActivityReverseVideoBinding.bind(view, component);
      break;
    case R.layout.activity_trimmer: 
      binding = ActivityTrimmerBinding.bind(view, component);
      break;
    case R.layout.activity_trimmer_gif: 
      binding = ActivityTrimmerGifBinding.bind(view, component);
      break;
    case R.layout.activity_trimmer_new: 
      binding = ActivityTrimmerNewBinding.bind(view, component);
      break;
    case R.layout.activity_videoselected: 
      binding = ActivityVideoselectedBinding.bind(view, component);
      break;
    case R.layout.convert_confirm: 
      binding = ConvertConfirmBinding.bind(view, component);
      break;
    // The layout convertstep maps to ConvertStepBinding, and fragment_videoinfo maps to
    // VideoInfoFragmentBinding. Class names do not always follow layout names, so check this table
    // before renaming either.
    case R.layout.convertstep: 
      binding = ConvertStepBinding.bind(view, component);
      break;
    case R.layout.dialoganimation: 
      binding = DialogAnimationBinding.bind(view, component);
      break;
    case R.layout.document_select_layout_dialog: 
      binding = DocumentSelectDialogBinding.bind(view, component);
      break;
    case R.layout.fragment_video_service: 
      binding = VideoServiceFragmentBinding.bind(view, component);
      break;
    case R.layout.fragment_videoinfo: 
      binding = VideoInfoFragmentBinding.bind(view, component);
      break;
    case R.layout.fragmentstep1: 
      binding = FragmentStep1Binding.bind(view, component);
      break;
    case R.layout.fragmentstep2: 
      binding = FragmentStep2Binding.bind(view, component);
      break;
    case R.layout.fragmentstep3: 
      binding = FragmentStep3Binding.bind(view, component);
      break;
    case R.layout.gallery_view_merge: 
      binding = GalleryViewMergeBinding.bind(view, component);
      break;
    case R.layout.gifgridview: 
      binding = GifGridViewBinding.bind(view, component);
      break;
    case R.layout.layout_adview: 
      binding = LayoutAdViewBinding.bind(view, component);
      break;
    case R.layout.merge_activity: 
      binding = MergeActivityBinding.bind(view, component);
      break;
    case R.layout.popupadvance: 
      binding = PopupAdvanceBinding.bind(view, component);
      break;
    case R.layout.popupwithoutbuy: 
      binding = PopupWithoutBuyBinding.bind(view, component);
      break;
    case R.layout.premium_dialog: 
      binding = PremiumDialogBinding.bind(view, component);
      break;
    case R.layout.row_gallary_grid: 
      binding = RowGallaryGridBinding.bind(view, component);
      break;
    case R.layout.row_gallary_grid_join: 
      binding = RowGallaryGridJoinBinding.bind(view, component);
      break;
    case R.layout.row_horizontal: 
      binding = RowHorizontalBinding.bind(view, component);
      break;
    case R.layout.row_join_home_horizontal: 
      binding = RowJoinHomeHorizontalBinding.bind(view, component);
      break;
    case R.layout.row_selected_video: 
      binding = RowSelectedVideoBinding.bind(view, component);
      break;
    case R.layout.row_task_list: 
      binding = RowTaskListBinding.bind(view, component);
      break;
    case R.layout.row_user_option: 
      binding = RowUserOptionBinding.bind(view, component);
      break;
    case R.layout.rowgifgrid: 
      binding = RowGifGridBinding.bind(view, component);
      break;
    case R.layout.rowgridlist: 
      binding = RowGridListBinding.bind(view, component);
      break;
    case R.layout.rowgridlistaudio: 
      binding = RowGridListAudioBinding.bind(view, component);
      break;
    case R.layout.slow_fast_video: 
      binding = SlowFastVideoBinding.bind(view, component);
      break;
    case R.layout.toolbar: 
      binding = ToolbarBinding.bind(view, component);
      break;
    case R.layout.trimdotview: 
      binding = TrimDotViewBinding.bind(view, component);
      break;
    case R.layout.video_detail_new1: 
      binding = VideoDetailNew1Binding.bind(view, component);
      break;
    case R.layout.video_devices_page1: 
      binding = VideoDevicesPage1Binding.bind(view, component);
      break;
    case R.layout.video_resolution_page2: 
      binding = VideoResolutionPage2Binding.bind(view, component);
      break;
    case R.layout.video_resolution_page2_new: 
      binding = VideoResolutionPage2NewBinding.bind(view, component);
      break;
    // Reached for 0 and for any id not listed above, such as a layout resource that has no case
    // here. Callers must check for null before using the result.
    default: 
      binding = null;
      break;
    }
    return binding;
  }
  
  /**
   * Returns null for every combination of component, views and layoutId. Callers binding an array
   * of root views get no binding from this overload, whichever layout they pass.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
  {
    return null;
  }
  
  // Names of the BR ids, indexed by id; null for an id outside them.
  private static final String[] BR_NAMES = {"_all", "activity", "homeItem", "listener"};
  
  /**
   * The bounds check comes before indexing, so out-of-range ids give null instead of
   * ArrayIndexOutOfBoundsException. For example, 0 gives "_all", 2 gives "homeItem", 3 gives
   * "listener", and 4 or -1 gives null.
   */
  String convertBrIdToString(int id)
  {
    return id < 0 || id >= BR_NAMES.length ? null : BR_NAMES[id];
  }
}

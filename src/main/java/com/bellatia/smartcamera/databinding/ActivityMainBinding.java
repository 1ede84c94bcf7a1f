/*
 * Ties the views of the activity_main layout to typed, final fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up every required child by its resource ID in a fixed order and either builds the instance
 * or throws on the first one missing, so an instance never holds a null view. All fields are set
 * once in the private constructor and are final, so they never change afterwards.
 */
package com.bellatia.smartcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.desasdk.view.VerticalSeekBar;
import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.view.CameraRecordGLSurfaceView;

/**
 * Holds one view for each required ID of the layout; since the constructor is private, the only
 * way to get an instance is through bind or inflate.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and handed out through getRoot; bind casts it to
   * RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final CameraRecordGLSurfaceView cameraRecordGLSurfaceView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView ivAspectRatio;

  @NonNull
  public final ImageView ivAutoFocus;

  @NonNull
  public final ImageView ivCameraSettings;

  @NonNull
  public final ImageView ivEffects;

  @NonNull
  public final ImageView ivFlashMode;

  @NonNull
  public final ImageView ivHideEffects;

  @NonNull
  public final ImageView ivLibrary;

  @NonNull
  public final ImageView ivPhotoVideoSwitch;

  @NonNull
  public final ImageView ivPicThumb;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final RelativeLayout layoutButtonCamera;

  @NonNull
  public final LinearLayout layoutEffectsChild;

  @NonNull
  public final RelativeLayout layoutEffectsParent;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final VerticalSeekBar verticalSeekBar;

  @NonNull
  public final View viewRed;

  /**
   * Only stores the views that bind has already checked for null, in parameter order; it does no
   * lookups or checks of its own.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomBar,
      @NonNull CameraRecordGLSurfaceView cameraRecordGLSurfaceView,
      @NonNull Chronometer chronometer, @NonNull ImageView ivAspectRatio,
      @NonNull ImageView ivAutoFocus, @NonNull ImageView ivCameraSettings,
      @NonNull ImageView ivEffects, @NonNull ImageView ivFlashMode,
      @NonNull ImageView ivHideEffects, @NonNull ImageView ivLibrary,
      @NonNull ImageView ivPhotoVideoSwitch, @NonNull ImageView ivPicThumb,
      @NonNull ImageView ivSwitchCamera, @NonNull RelativeLayout layoutButtonCamera,
      @NonNull LinearLayout layoutEffectsChild, @NonNull RelativeLayout layoutEffectsParent,
      @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout topBar,
      @NonNull VerticalSeekBar verticalSeekBar, @NonNull View viewRed) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cameraRecordGLSurfaceView = cameraRecordGLSurfaceView;
    this.chronometer = chronometer;
    this.ivAspectRatio = ivAspectRatio;
    this.ivAutoFocus = ivAutoFocus;
    this.ivCameraSettings = ivCameraSettings;
    this.ivEffects = ivEffects;
    this.ivFlashMode = ivFlashMode;
    this.ivHideEffects = ivHideEffects;
    this.ivLibrary = ivLibrary;
    this.ivPhotoVideoSwitch = ivPhotoVideoSwitch;
    this.ivPicThumb = ivPicThumb;
    this.ivSwitchCamera = ivSwitchCamera;
    this.layoutButtonCamera = layoutButtonCamera;
    this.layoutEffectsChild = layoutEffectsChild;
    this.layoutEffectsParent = layoutEffectsParent;
    this.layoutParent = layoutParent;
    this.topBar = topBar;
    this.verticalSeekBar = verticalSeekBar;
    this.viewRed = viewRed;
  }

  /**
   * Returns the same object that was passed to bind, typed as RelativeLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it to the window or a view group.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so a given parent is
   * used only to build the root's layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true the parent must not be null, because addView is then called on
    // it and a null parent throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then searches the fresh view tree, so a layout lacking a required ID fails here rather
    // than later in the caller.
    return bind(root);
  }

  /**
   * Accepts a root already inflated from activity_main; findViewById searches that view and its
   * descendants, and the root itself must be a RelativeLayout or the cast before construction
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw below, while success
    // returns from inside it; the lookup order decides which name is reported, so with both
    // ivFlashMode and topBar absent the message names ivFlashMode, the earlier one.
    missingId: {
      missingId = "bottomBar";
      RelativeLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "cameraRecordGLSurfaceView";
      CameraRecordGLSurfaceView cameraRecordGLSurfaceView = rootView.findViewById(R.id.camera_record_GL_surface_view);
      if (cameraRecordGLSurfaceView == null) {
        break missingId;
      }

      missingId = "chronometer";
      Chronometer chronometer = rootView.findViewById(R.id.chronometer);
      if (chronometer == null) {
        break missingId;
      }

      missingId = "ivAspectRatio";
      ImageView ivAspectRatio = rootView.findViewById(R.id.iv_aspect_ratio);
      if (ivAspectRatio == null) {
        break missingId;
      }

      missingId = "ivAutoFocus";
      ImageView ivAutoFocus = rootView.findViewById(R.id.iv_auto_focus);
      if (ivAutoFocus == null) {
        break missingId;
      }

      missingId = "ivCameraSettings";
      ImageView ivCameraSettings = rootView.findViewById(R.id.iv_camera_settings);
      if (ivCameraSettings == null) {
        break missingId;
      }

      missingId = "ivEffects";
      ImageView ivEffects = rootView.findViewById(R.id.iv_effects);
      if (ivEffects == null) {
        break missingId;
      }

      missingId = "ivFlashMode";
      ImageView ivFlashMode = rootView.findViewById(R.id.iv_flash_mode);
      if (ivFlashMode == null) {
        break missingId;
      }

      missingId = "ivHideEffects";
      ImageView ivHideEffects = rootView.findViewById(R.id.iv_hide_effects);
      if (ivHideEffects == null) {
        break missingId;
      }

      missingId = "ivLibrary";
      ImageView ivLibrary = rootView.findViewById(R.id.iv_library);
      if (ivLibrary == null) {
        break missingId;
      }

      missingId = "ivPhotoVideoSwitch";
      ImageView ivPhotoVideoSwitch = rootView.findViewById(R.id.iv_photo_video_switch);
      if (ivPhotoVideoSwitch == null) {
        break missingId;
      }

      missingId = "ivPicThumb";
      ImageView ivPicThumb = rootView.findViewById(R.id.iv_pic_thumb);
      if (ivPicThumb == null) {
        break missingId;
      }

      missingId = "ivSwitchCamera";
      ImageView ivSwitchCamera = rootView.findViewById(R.id.iv_switch_camera);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      missingId = "layoutButtonCamera";
      RelativeLayout layoutButtonCamera = rootView.findViewById(R.id.layout_button_camera);
      if (layoutButtonCamera == null) {
        break missingId;
      }

      missingId = "layoutEffectsChild";
      LinearLayout layoutEffectsChild = rootView.findViewById(R.id.layout_effects_child);
      if (layoutEffectsChild == null) {
        break missingId;
      }

      missingId = "layoutEffectsParent";
      RelativeLayout layoutEffectsParent = rootView.findViewById(R.id.layout_effects_parent);
      if (layoutEffectsParent == null) {
        break missingId;
      }

      missingId = "layoutParent";
      RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingId = "topBar";
      RelativeLayout topBar = rootView.findViewById(R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      missingId = "verticalSeekBar";
      VerticalSeekBar verticalSeekBar = rootView.findViewById(R.id.vertical_seek_bar);
      if (verticalSeekBar == null) {
        break missingId;
      }

      missingId = "viewRed";
      // viewRed is typed as plain View, so a view of any class carrying this ID passes the check.
      View viewRed = rootView.findViewById(R.id.view_red);
      if (viewRed == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views, so every field of the new
      // instance is set.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomBar,
          cameraRecordGLSurfaceView, chronometer, ivAspectRatio, ivAutoFocus, ivCameraSettings,
          ivEffects, ivFlashMode, ivHideEffects, ivLibrary, ivPhotoVideoSwitch, ivPicThumb,
          ivSwitchCamera, layoutButtonCamera, layoutEffectsChild, layoutEffectsParent, layoutParent,
          topBar, verticalSeekBar, viewRed);
    }
    // Only reached through a break, so missingId holds the name of the field whose view was not
    // found, giving for example "Missing required view with ID: chronometer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_effect_child_camera layout, a RelativeLayout holding an ImageGLSurfaceView and a
 * TextView, to the fields ivGL and tv. Either inflate method inflates the layout and passes its
 * root to bind, which finds both views by ID and throws NullPointerException naming the first one
 * it cannot find.
 */
package com.bellatia.smartcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.view.ImageGLSurfaceView;

public final class ItemEffectChildCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageGLSurfaceView ivGL;

  @NonNull
  public final TextView tv;

  /**
   * Private, so instances exist only after bind has found both child views.
   */
  private ItemEffectChildCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageGLSurfaceView ivGL, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivGL = ivGL;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root comes back detached and without layout parameters from a container.
   */
  @NonNull
  public static ItemEffectChildCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectChildCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_effect_child_camera, parent, false);
    // A true attachToParent with a null parent fails on addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectChildCameraBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // ivGL is looked up before tv, so when both are absent the message names ivGL.
    missingId: {
      missingId = "ivGL";
      ImageGLSurfaceView ivGL = rootView.findViewById(R.id.iv_GL);
      if (ivGL == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root class throws
      // ClassCastException.
      return new ItemEffectChildCameraBinding((RelativeLayout) rootView, ivGL, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

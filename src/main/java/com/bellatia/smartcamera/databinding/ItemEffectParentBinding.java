/*
 * Binds the item_effect_parent layout, a RelativeLayout root holding an ImageView, two nested
 * RelativeLayouts and a TextView, to four typed fields. inflate creates the view tree and passes
 * it to bind, which looks up iv, layoutChild, layoutParent and tv in that order and builds the
 * instance only when all four exist. If one is missing, bind throws a NullPointerException naming
 * the first absent view, so callers never receive a binding with a null field.
 */
package com.bellatia.smartcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellatia.smartcamera.R;

public final class ItemEffectParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout layoutChild;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TextView tv;

  /**
   * Only stores references; all null checks happen in bind before this runs.
   */
  private ItemEffectParentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout layoutChild, @NonNull RelativeLayout layoutParent,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.layoutChild = layoutChild;
    this.layoutParent = layoutParent;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; adding to it is done separately,
    // so a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_effect_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectParentBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // A failed lookup breaks to the throw below; for example, a layout without layout_child and tv
    // reports layoutChild, since it is searched first.
    missingId: {
      missingId = "iv";
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "layoutChild";
      RelativeLayout layoutChild = rootView.findViewById(R.id.layout_child);
      if (layoutChild == null) {
        break missingId;
      }

      missingId = "layoutParent";
      RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a view of another class throws
      // ClassCastException after every lookup has passed.
      return new ItemEffectParentBinding((RelativeLayout) rootView, iv, layoutChild, layoutParent,
          tv);
    }
    // missingId still holds the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

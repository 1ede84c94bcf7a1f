/*
 * Binds the dialog_effect_picker layout, whose root is a LinearLayout, to four typed fields:
 * header, layoutAd, layoutParent and rv. inflate builds the view tree and hands its root to bind,
 * which checks that each of the four views is present before creating the instance and throws on
 * the first one absent.
 */
package com.bellatia.smartcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellatia.smartcamera.R;

public final class DialogEffectPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final RecyclerView rv;

  /**
   * Stores views already checked by bind; it is private, so every instance comes through bind.
   */
  private DialogEffectPickerBinding(@NonNull LinearLayout rootView, @NonNull View header,
      @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutParent,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.header = header;
    this.layoutAd = layoutAd;
    this.layoutParent = layoutParent;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEffectPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens on the next
    // line, and only when attachToParent is true, in which case a null parent throws.
    View root = inflater.inflate(R.layout.dialog_effect_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEffectPickerBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Lookups run header, layoutAd, layoutParent, rv in that order, so if both rv and layoutAd are
    // missing the exception names layoutAd.
    missingId: {
      missingId = "header";
      // header is typed as plain View, so a view of any class with this ID satisfies the check.
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "layoutAd";
      FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
      if (layoutAd == null) {
        break missingId;
      }

      missingId = "layoutParent";
      LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type throws ClassCastException here,
      // even after all four lookups have passed.
      return new DialogEffectPickerBinding((LinearLayout) rootView, header, layoutAd, layoutParent,
          rv);
    }
    // Reached only through a break, with missingId naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

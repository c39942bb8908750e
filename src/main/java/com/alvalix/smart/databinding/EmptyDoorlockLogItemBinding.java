/*
 * Binds the empty_doorlock_log_item layout, a RelativeLayout root that contains a sync_icon
 * TextView. The root itself is exposed twice, as getRoot and as emptyLl, so both refer to the same
 * object. Only sync_icon is looked up as a child, and bind throws if it is absent.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

/**
 * A view binding class for a layout, providing direct references to its views.
 */
public final class EmptyDoorlockLogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both constructor
   * arguments, so changes made through emptyLl act on the root.
   */
  @NonNull
  public final RelativeLayout emptyLl;

  @NonNull
  public final TextView syncIcon;

  private EmptyDoorlockLogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLl, @NonNull TextView syncIcon) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.syncIcon = syncIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new binding object from the given parameters. No additional settings are applied.
   *
   * @param inflater The layout inflater used in the binding.
   * @return The newly created binding object.
   */
  @NonNull
  public static EmptyDoorlockLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new binding object from the given parameters. No additional settings are applied.
   *
   * @param inflater The layout inflater used in the binding.
   * @param parent An optional parent to be used for the binding inflation.
   * @param attachToParent Whether the inflated root view is added to the parent.
   * @return The newly created binding object.
   */
  @NonNull
  public static EmptyDoorlockLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the root; the parent, if any, only
    // provides layout parameters. The addView call below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.empty_doorlock_log_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to the binding object referred by this class.
   *
   * @param rootView The root view of an inflated {@code R.layout.empty_doorlock_log_item} layout.
   * @return The newly created view binding object.
   * @throws NullPointerException If a required view is missing from the inflated layout.
   */
  @NonNull
  public static EmptyDoorlockLogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout emptyLl = (RelativeLayout) rootView;

    int id;
    // The labeled block is left by break when a lookup returns null. Control then falls to the
    // code after the block, which turns id into its resource name for the error message.
    missingId: {
      id = R.id.sync_icon;
      TextView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      return new EmptyDoorlockLogItemBinding((RelativeLayout) rootView, emptyLl, syncIcon);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/sync_icon,
    // so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the from, message and fare-and-time texts, an action layout and a next
 * button under a LinearLayout root. The caller inflates the layout and passes its root to bind,
 * which checks the five ids in field order and throws naming the first one not found. Every field
 * is final and non-null once bind returns, so callers can use them without null checks.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class MapMainContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView fareAndTimeText;

  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final Button nextButton;

  public MapMainContentBinding(@NonNull LinearLayout rootView, @NonNull TextView fromText,
      @NonNull TextView messageText, @NonNull TextView fareAndTimeText,
      @NonNull LinearLayout actionView, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.fromText = fromText;
    this.messageText = messageText;
    this.fareAndTimeText = fareAndTimeText;
    this.actionView = actionView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMainContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If fromText is absent nothing else is checked; the exception names fromText even when
      // later views are absent too.
      id = R.id.fromText;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.fareAndTimeText;
      TextView fareAndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fareAndTimeText == null) {
        break missingId;
      }

      id = R.id.actionView;
      LinearLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      // A view under nextButton that is not a Button fails the assignment with ClassCastException
      // instead of breaking.
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new MapMainContentBinding((LinearLayout) rootView, fromText, messageText,
          fareAndTimeText, actionView, nextButton);
    }
    // The int id becomes a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

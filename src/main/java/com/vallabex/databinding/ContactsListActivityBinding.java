/*
 * Inflates or wraps a ConstraintLayout tree and exposes its toolbar, as a nested
 * CustomToolbarBinding, together with six other views through final fields. inflate builds the
 * tree from R.layout.contacts_list_activity and passes it straight to bind, so both entry points
 * share the same checks. bind resolves and wraps the toolbar first, then finds the remaining IDs
 * in order. The first missing ID is reported in a NullPointerException.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ContactsListActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the toolbar View itself. The toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView snackNetSplash;

  public ContactsListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText searchInput,
      @NonNull TextView loadingText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView contactsList, @NonNull Button doneButton,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.contactsList = contactsList;
    this.doneButton = doneButton;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot set to false, the root is attached to nothing. Its
    // layout parameters have no parent to resolve against, so the caller must add getRoot() to a
    // window or container.
    return bind(inflater.inflate(R.layout.contacts_list_activity, null, false));
  }

  @NonNull
  public static ContactsListActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup lands after this block, at the throw that reports id.
    missingId: {
      id = R.id.toolbar;
      // The toolbar is needed only as a plain View here, because its typed wrapper comes from the
      // nested bind on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before searchInput and the other views are looked up. Any failure it
      // raises comes first.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.contactsList;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // The cast to ConstraintLayout applies only once every lookup has succeeded. A root of
      // another type fails with ClassCastException.
      return new ContactsListActivityBinding((ConstraintLayout) rootView, binding_toolbar,
          searchInput, loadingText, progressBar, contactsList, doneButton, snackNetSplash);
    }
    // Example: if doneButton is missing, id is R.id.doneButton, and its resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

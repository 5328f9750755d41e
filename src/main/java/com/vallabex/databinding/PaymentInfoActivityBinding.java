/*
 * Holds typed references to the views of the payment_info_activity layout so callers reach them
 * without repeated lookups. A caller either uses inflate, which builds the layout with no parent
 * and hands its root to bind, or calls bind on a root it already has. bind resolves each ID in a
 * fixed order and wraps the toolbar in its own CustomToolbarBinding. It calls the constructor only
 * when every view was found, and otherwise throws with the first absent ID. All fields are final
 * and set once, so an instance always describes a single view tree.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class PaymentInfoActivityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw View, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView tvNoPaymentMethod;

  @NonNull
  public final RecyclerView availablePaymentRV;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAddPaymentOption;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView tvAddCorporate;

  @NonNull
  public final View paymentAccountDetailsTopLine;

  @NonNull
  public final TextView tvPaymentAccountDetails;

  @NonNull
  public final View paymentAccountDetailsBottomLine;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Stores the references without checking them, so code calling it directly must pass views from
   * one tree; bind ensures each one was found under the given root.
   */
  public PaymentInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout errorLayout,
      @NonNull TextView tvNoPaymentMethod, @NonNull RecyclerView availablePaymentRV,
      @NonNull View separator, @NonNull TextView tvAddPaymentOption, @NonNull View separator2,
      @NonNull TextView tvAddCorporate, @NonNull View paymentAccountDetailsTopLine,
      @NonNull TextView tvPaymentAccountDetails, @NonNull View paymentAccountDetailsBottomLine,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.errorLayout = errorLayout;
    this.tvNoPaymentMethod = tvNoPaymentMethod;
    this.availablePaymentRV = availablePaymentRV;
    this.separator = separator;
    this.tvAddPaymentOption = tvAddPaymentOption;
    this.separator2 = separator2;
    this.tvAddCorporate = tvAddCorporate;
    this.paymentAccountDetailsTopLine = paymentAccountDetailsTopLine;
    this.tvPaymentAccountDetails = tvPaymentAccountDetails;
    this.paymentAccountDetailsBottomLine = paymentAccountDetailsBottomLine;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToRoot false, so the root gets no layout params from a
   * container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static PaymentInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.payment_info_activity, null, false));
  }

  @NonNull
  public static PaymentInfoActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed and the code after the block can name it.
    int id;
    // Each step sets id before searching, and a null result breaks out of missingId, skipping the
    // remaining lookups and the constructor; the order of steps decides which absent view is
    // reported when several are absent.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then passed to CustomToolbarBinding.bind, which
      // handles the children inside it.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.tvNoPaymentMethod;
      TextView tvNoPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaymentMethod == null) {
        break missingId;
      }

      id = R.id.availablePaymentRV;
      RecyclerView availablePaymentRV = ViewBindings.findChildViewById(rootView, id);
      if (availablePaymentRV == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvAddPaymentOption;
      TextView tvAddPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPaymentOption == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.tvAddCorporate;
      TextView tvAddCorporate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCorporate == null) {
        break missingId;
      }

      id = R.id.paymentAccountDetailsTopLine;
      View paymentAccountDetailsTopLine = ViewBindings.findChildViewById(rootView, id);
      if (paymentAccountDetailsTopLine == null) {
        break missingId;
      }

      id = R.id.tvPaymentAccountDetails;
      TextView tvPaymentAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccountDetails == null) {
        break missingId;
      }

      id = R.id.paymentAccountDetailsBottomLine;
      View paymentAccountDetailsBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (paymentAccountDetailsBottomLine == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast still throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new PaymentInfoActivityBinding((ConstraintLayout) rootView, binding_toolbar,
          loadingLayout, progressBar, errorLayout, tvNoPaymentMethod, availablePaymentRV,
          separator, tvAddPaymentOption, separator2, tvAddCorporate, paymentAccountDetailsTopLine,
          tvPaymentAccountDetails, paymentAccountDetailsBottomLine, snackNetSplash);
    }
    // Runs only after a break. If errorLayout is absent, id equals R.id.errorLayout,
    // getResourceName returns a name such as com.vallabex:id/errorLayout, and the exception
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

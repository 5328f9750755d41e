/*
 * Inflates a layout with a RelativeLayout root and binds its ProgressBar and WebView. The
 * two-argument inflate does the inflation and the id checks. The three-argument overload calls it
 * and then may add the root to parent, so a missing child throws before anything is attached.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPaymentBkashBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final WebView webview;

    public LayoutPaymentBkashBinding(@NonNull RelativeLayout rootView
            , @NonNull ProgressBar progressBar1
            , @NonNull WebView webview) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
        this.webview = webview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentBkashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the inflated root itself is returned, while parent, if given,
        // still supplies layout params.
        View view = inflater.inflate(2131558593, parent, false);
        int id;
        missingId:
        {
            // If progressBar1 is missing, the else breaks out with id still set to its id. If
            // webview is missing, the block simply ends and reaches the same throw with id set to
            // the WebView's id.
            id = 2131362936;
            ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(view, 2131362936);
            if (progressBar1 != null) {
                id = 2131363456;
                WebView webview = (WebView) ViewBindings.findChildViewById(view, 2131363456);
                if (webview != null) {
                    return new LayoutPaymentBkashBinding((RelativeLayout) view, progressBar1, webview);
                }
            } else {
                break missingId;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutPaymentBkashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        LayoutPaymentBkashBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}

/*
 * Holds typed references to the dashboard screen's views, whose root is a DrawerLayout. It covers
 * the menu and search row, home and work shortcuts, an announcement slider with its placeholder, a
 * pager with indicator, a go-again list, an ongoing-ride panel, an included schedule indicator, a
 * version label, the snackNetSplash text and the navigation drawer. inflate builds the tree
 * without a parent and calls bind. bind resolves 27 children by id in a fixed order and wraps the
 * included layout in ScheduleIndicationLayoutBinding. Both rootView and drawerLayout are filled
 * from the cast root. The first missing id aborts with a NullPointerException naming it.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;
import com.vallabex.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * The DrawerLayout that is the whole screen's root. getRoot returns it.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Never looked up by id. bind passes the same cast root for this and rootView, so for instances
   * from bind the two fields refer to one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * menuIV and whereToTV form the first row and are the first two ids bind checks.
   */
  @NonNull
  public final ImageView menuIV;

  @NonNull
  public final TextView whereToTV;

  /**
   * homeIV, homeTitleTV and addHomeTV are the home-shortcut trio. The work trio that follows is
   * laid out the same way, and all six are required.
   */
  @NonNull
  public final ImageView homeIV;

  @NonNull
  public final TextView homeTitleTV;

  @NonNull
  public final TextView addHomeTV;

  @NonNull
  public final ImageView workIV;

  @NonNull
  public final TextView workTitleTV;

  @NonNull
  public final TextView addWorkTV;

  /**
   * Typed as plain View. Any view class under this id is accepted, so this lookup can fail only by
   * being absent.
   */
  @NonNull
  public final View line;

  /**
   * SliderView comes from the autoimageslider library. announcementBoardShimmer is a separate
   * FrameLayout with its own id, and both must exist.
   */
  @NonNull
  public final SliderView announcementBoard;

  @NonNull
  public final FrameLayout announcementBoardShimmer;

  /**
   * viewPager, its LinearLayout indicator and the divider image are looked up consecutively. A
   * missing pager is reported before the indicator.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout viewPagerIndicator;

  @NonNull
  public final ImageView viewPagerDividerIV;

  @NonNull
  public final TextView goAgainTitleTV;

  /**
   * goAgainRv is the only RecyclerView here. goAgainTitleTV is checked just before it.
   */
  @NonNull
  public final RecyclerView goAgainRv;

  /**
   * The ongoing-ride group runs from ongoingTV through ongoingLottie. All seven of these views
   * must exist even when no ride is shown.
   */
  @NonNull
  public final TextView ongoingTV;

  @NonNull
  public final ImageView vehicleIV;

  @NonNull
  public final TextView rideStatusTV;

  @NonNull
  public final TextView destinationTV;

  @NonNull
  public final TextView reachByTV;

  @NonNull
  public final ImageView ongoingRideArrowIV;

  /**
   * LottieAnimationView comes from the Lottie library. A view of another class under this id fails
   * the cast in bind.
   */
  @NonNull
  public final LottieAnimationView ongoingLottie;

  /**
   * Stored as ScheduleIndicationLayoutBinding, so the included layout's children are reached
   * through this object.
   */
  @NonNull
  public final ScheduleIndicationLayoutBinding scheduleIndicationLayout;

  @NonNull
  public final TextView versionTV;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * NavigationView from Material Components. It is declared last and also looked up last.
   */
  @NonNull
  public final NavigationView navView;

  /**
   * Twenty-nine positional parameters, many of them TextView or ImageView. Adding or reordering a
   * field means changing this signature, the assignments and the bind call together, because
   * swapped same-type arguments still compile.
   */
  public ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView menuIV, @NonNull TextView whereToTV,
      @NonNull ImageView homeIV, @NonNull TextView homeTitleTV, @NonNull TextView addHomeTV,
      @NonNull ImageView workIV, @NonNull TextView workTitleTV, @NonNull TextView addWorkTV,
      @NonNull View line, @NonNull SliderView announcementBoard,
      @NonNull FrameLayout announcementBoardShimmer, @NonNull ViewPager viewPager,
      @NonNull LinearLayout viewPagerIndicator, @NonNull ImageView viewPagerDividerIV,
      @NonNull TextView goAgainTitleTV, @NonNull RecyclerView goAgainRv,
      @NonNull TextView ongoingTV, @NonNull ImageView vehicleIV, @NonNull TextView rideStatusTV,
      @NonNull TextView destinationTV, @NonNull TextView reachByTV,
      @NonNull ImageView ongoingRideArrowIV, @NonNull LottieAnimationView ongoingLottie,
      @NonNull ScheduleIndicationLayoutBinding scheduleIndicationLayout,
      @NonNull TextView versionTV, @NonNull TextView snackNetSplash,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.menuIV = menuIV;
    this.whereToTV = whereToTV;
    this.homeIV = homeIV;
    this.homeTitleTV = homeTitleTV;
    this.addHomeTV = addHomeTV;
    this.workIV = workIV;
    this.workTitleTV = workTitleTV;
    this.addWorkTV = addWorkTV;
    this.line = line;
    this.announcementBoard = announcementBoard;
    this.announcementBoardShimmer = announcementBoardShimmer;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
    this.viewPagerDividerIV = viewPagerDividerIV;
    this.goAgainTitleTV = goAgainTitleTV;
    this.goAgainRv = goAgainRv;
    this.ongoingTV = ongoingTV;
    this.vehicleIV = vehicleIV;
    this.rideStatusTV = rideStatusTV;
    this.destinationTV = destinationTV;
    this.reachByTV = reachByTV;
    this.ongoingRideArrowIV = ongoingRideArrowIV;
    this.ongoingLottie = ongoingLottie;
    this.scheduleIndicationLayout = scheduleIndicationLayout;
    this.versionTV = versionTV;
    this.snackNetSplash = snackNetSplash;
    this.navView = navView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent supplied, the caller installs getRoot(), typically as activity content.
    return bind(inflater.inflate(R.layout.activity_dashboard, null, false));
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // id follows each lookup. When a break fires, it names the view that was not found.
    int id;
    missingId: {
      // Lookups follow field order, skipping rootView and drawerLayout. The first null stops the
      // search, and later views are never checked.
      id = R.id.menuIV;
      ImageView menuIV = ViewBindings.findChildViewById(rootView, id);
      if (menuIV == null) {
        break missingId;
      }

      id = R.id.whereToTV;
      TextView whereToTV = ViewBindings.findChildViewById(rootView, id);
      if (whereToTV == null) {
        break missingId;
      }

      id = R.id.homeIV;
      ImageView homeIV = ViewBindings.findChildViewById(rootView, id);
      if (homeIV == null) {
        break missingId;
      }

      id = R.id.homeTitleTV;
      TextView homeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleTV == null) {
        break missingId;
      }

      id = R.id.addHomeTV;
      TextView addHomeTV = ViewBindings.findChildViewById(rootView, id);
      if (addHomeTV == null) {
        break missingId;
      }

      id = R.id.workIV;
      ImageView workIV = ViewBindings.findChildViewById(rootView, id);
      if (workIV == null) {
        break missingId;
      }

      id = R.id.workTitleTV;
      TextView workTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (workTitleTV == null) {
        break missingId;
      }

      id = R.id.addWorkTV;
      TextView addWorkTV = ViewBindings.findChildViewById(rootView, id);
      if (addWorkTV == null) {
        break missingId;
      }

      id = R.id.line;
      // Because line is a plain View, no ClassCastException is possible at this assignment.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.announcementBoard;
      // The result is cast to SliderView here. A mismatched view type throws ClassCastException
      // rather than reaching the missing-id path.
      SliderView announcementBoard = ViewBindings.findChildViewById(rootView, id);
      if (announcementBoard == null) {
        break missingId;
      }

      id = R.id.announcementBoardShimmer;
      FrameLayout announcementBoardShimmer = ViewBindings.findChildViewById(rootView, id);
      if (announcementBoardShimmer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      LinearLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewPagerDividerIV;
      ImageView viewPagerDividerIV = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDividerIV == null) {
        break missingId;
      }

      id = R.id.goAgainTitleTV;
      TextView goAgainTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (goAgainTitleTV == null) {
        break missingId;
      }

      id = R.id.goAgainRv;
      RecyclerView goAgainRv = ViewBindings.findChildViewById(rootView, id);
      if (goAgainRv == null) {
        break missingId;
      }

      id = R.id.ongoingTV;
      TextView ongoingTV = ViewBindings.findChildViewById(rootView, id);
      if (ongoingTV == null) {
        break missingId;
      }

      id = R.id.vehicleIV;
      ImageView vehicleIV = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIV == null) {
        break missingId;
      }

      id = R.id.rideStatusTV;
      TextView rideStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (rideStatusTV == null) {
        break missingId;
      }

      id = R.id.destinationTV;
      TextView destinationTV = ViewBindings.findChildViewById(rootView, id);
      if (destinationTV == null) {
        break missingId;
      }

      id = R.id.reachByTV;
      TextView reachByTV = ViewBindings.findChildViewById(rootView, id);
      if (reachByTV == null) {
        break missingId;
      }

      id = R.id.ongoingRideArrowIV;
      ImageView ongoingRideArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (ongoingRideArrowIV == null) {
        break missingId;
      }

      id = R.id.ongoingLottie;
      LottieAnimationView ongoingLottie = ViewBindings.findChildViewById(rootView, id);
      if (ongoingLottie == null) {
        break missingId;
      }

      id = R.id.scheduleIndicationLayout;
      // Found as a plain View, because its inner types are handled by
      // ScheduleIndicationLayoutBinding.bind on the next lines.
      View scheduleIndicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIndicationLayout == null) {
        break missingId;
      }
      // The nested bind runs before versionTV, snackNetSplash and navView are searched. A failure
      // it raises therefore preempts reports about those three.
      ScheduleIndicationLayoutBinding binding_scheduleIndicationLayout = ScheduleIndicationLayoutBinding.bind(scheduleIndicationLayout);

      id = R.id.versionTV;
      TextView versionTV = ViewBindings.findChildViewById(rootView, id);
      if (versionTV == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      id = R.id.navView;
      // Example: if only navView is missing, all 26 earlier lookups succeed first. id is then
      // R.id.navView when the break fires.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The root is cast twice to DrawerLayout, once for rootView and once for drawerLayout. A
      // root of another type throws ClassCastException only after all 27 lookups pass.
      return new ActivityDashboardBinding((DrawerLayout) rootView, (DrawerLayout) rootView, menuIV,
          whereToTV, homeIV, homeTitleTV, addHomeTV, workIV, workTitleTV, addWorkTV, line,
          announcementBoard, announcementBoardShimmer, viewPager, viewPagerIndicator,
          viewPagerDividerIV, goAgainTitleTV, goAgainRv, ongoingTV, vehicleIV, rideStatusTV,
          destinationTV, reachByTV, ongoingRideArrowIV, ongoingLottie,
          binding_scheduleIndicationLayout, versionTV, snackNetSplash, navView);
    }
    // getResourceName yields package:id/name text, so the message identifies the view by name
    // rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a date-and-time dialog entirely in code. The date picker allows today through seven days
 * ahead, the time picker snaps minutes to steps of five, and there are Cancel and Set buttons. The
 * time-change listener keeps selectedHour and selectedMinute and stamps them into the shared
 * calendar field. Set combines the picker date with those values in that calendar and passes it to
 * the listener with month and weekday names and an AM/PM string. Dismissing the dialog clears the
 * calendar field, so each use starts from a fresh Calendar.
 */
package com.vallabex.presenter.view.customlayouts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import com.vallabex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomDateTimePicker implements View.OnClickListener {
   public final Dialog dialog;
   public final Button setButton;
   public final Button cancelButton;
   public final DatePicker datePicker;
   public final TimePicker timePicker;
   /**
    * Holds "AM" for hours 0 to 11 and "PM" for hours 12 to 23, computed when Set is pressed.
    */
   public String amPm;
   public final ICustomDateTimeListener listener;
    /**
     * True while the listener itself moves the minute, so the re-entrant onTimeChanged call this
     * causes skips the snapping logic.
     */
    public boolean adjustingTime = false;
    /**
     * Start at 0 until the first time change, or the API 21 read in onClick, assigns them.
     */
    public int selectedHour;
    public int selectedMinute;
    /**
     * Shared between the time-change listener and onClick; it is null until first needed and is
     * reset to null on dismiss.
     */
    public Calendar calendar = null;
    public interface ICustomDateTimeListener {
       public void onDateTimeSet(Dialog dialog, Calendar calendarSelected,
             Date dateSelected, String monthLong,
             String monthShort, String monthDigit, String weekDay,
         String amPm);
   }
   @SuppressLint("ResourceType")
   public CustomDateTimePicker(final Activity activity,
                               ICustomDateTimeListener customDateTimeListener) {
      this.listener = customDateTimeListener;
      // The Holo light dialog theme with no action bar, and the title feature removed just below.
      this.dialog = new Dialog(activity,
            android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
       dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
           @Override
           public void onDismiss(DialogInterface dialog) {
               calendar = null;
           }
       });
      this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

       ScrollView scroll = new ScrollView(activity);

      LinearLayout.LayoutParams mainLayParams = new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
      LinearLayout.LayoutParams mainLayParams2 = new LinearLayout.LayoutParams(
              LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      mainLayParams2.setMargins(0, 5, 0, 0);
      LinearLayout.LayoutParams mainLayParams3 = new LinearLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       FrameLayout.LayoutParams pickerLayParams = new FrameLayout.LayoutParams(
              LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
      LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
            0, LayoutParams.WRAP_CONTENT);


      btnParams.weight = 1f;

      // Main Layout view containing date, time & its buttons
      LinearLayout pickerLay = new LinearLayout(activity);
      pickerLay.setLayoutParams(mainLayParams);
      pickerLay.setOrientation(LinearLayout.VERTICAL);
      pickerLay.setGravity(Gravity.CENTER);
      // date & time view

      LinearLayout dateTimeLay = new LinearLayout(activity);
      dateTimeLay.setLayoutParams(mainLayParams3);
      dateTimeLay.setOrientation(LinearLayout.VERTICAL);
       LinearLayout linearLayout = new LinearLayout(activity);
       linearLayout.setLayoutParams(mainLayParams3);
       linearLayout.setOrientation(LinearLayout.VERTICAL);
       LinearLayout linearLayout2 = new LinearLayout(activity);
      linearLayout2.setLayoutParams(mainLayParams);
       ViewSwitcher viewSwitcher = new ViewSwitcher(activity);
      viewSwitcher.setLayoutParams(pickerLayParams);
      // date picker view
       datePicker = new DatePicker(activity);


       // The minimum is ten seconds before now and the maximum is seven days ahead, so only dates
       // from today to a week on can be picked.
       datePicker.setMinDate(Calendar.getInstance().getTimeInMillis() - 10000);
       Calendar calendar1 = Calendar.getInstance();
       calendar1.add(Calendar.DATE, 7);
       datePicker.setMaxDate(calendar1.getTimeInMillis());
       datePicker.setCalendarViewShown(false);
       timePicker = new TimePicker(activity);

       if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         linearLayout.setNestedScrollingEnabled(true);
         // tapping the AM/PM labels toggles the hour by twelve
         try {
           ViewGroup vg1, vg2, vg3;
           vg1 = (ViewGroup) timePicker.getChildAt(0);
           vg2 = (ViewGroup) vg1.getChildAt(0);
           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
             vg3 = (ViewGroup) vg2.getChildAt(0);
             vg3 = (ViewGroup) vg3.getChildAt(3);
           }
           else{
             vg3 = (ViewGroup) vg2.getChildAt(3);
           }
           View.OnClickListener clickListener = new View.OnClickListener() {
             public void onClick(View aView) {
               int currentHour = timePicker.getCurrentHour();
               // Toggles between AM and PM by adding twelve hours: 9 becomes 21, and 21 becomes
               // (21+12)%24 = 9.
               currentHour = (currentHour + 12) % 24;
               timePicker.setCurrentHour(currentHour);
             }
           };

           View v1 = vg3.getChildAt(0);
           View v2 = vg3.getChildAt(1);

           v1.setOnClickListener(clickListener);
           v2.setOnClickListener(clickListener);
         } catch (Exception e) {
         }
       }


       timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {


           @Override
           public void onTimeChanged(TimePicker mTimePicker, int hourOfDay, int minuteOfHour) {
               selectedHour = hourOfDay;
               selectedMinute = minuteOfHour;
               if ( !adjustingTime ) {
                   int cHour = hourOfDay;
                   int cMinute = minuteOfHour;
                   // snap the minute to a step of five
                   int remainder = minuteOfHour % 5;
                   if ( remainder != 0 ) {
                       // Rounds down to a multiple of five, except when the minute is one past a
                       // multiple, which rounds up. So stepping 30 to 31 gives 35, and stepping 35
                       // to 34 gives 30, making each spinner step move five minutes.
                       cMinute = minuteOfHour - remainder + (minuteOfHour == ( minuteOfHour - remainder + 1 ) ? 5 : 0 );
                       // Example: 23:56 snaps to minute 60, so the hour wraps from 23 to 0 and the
                       // minute becomes 0.
                       if( cMinute == 60 ) { // if adjustment makes it the next hour
                           ++cHour;
                           cHour = cHour == 24 ? 0 : cHour;
                           cMinute = 0;
                       }
                       // setCurrentMinute fires onTimeChanged again; the flag makes that nested
                       // call only record raw values, which the lines below then overwrite with
                       // the snapped ones.
                       adjustingTime = true;
                       timePicker.setCurrentMinute(cMinute);
                       adjustingTime = false;
                   }

                   // Any snapped hour from 0 to 23 with a minute from 0 to 59 passes these bounds
                   // and replaces the raw values.
                   if ( cHour <= 25 && ( cHour != 25 || cMinute <= 25 ) && (cHour >= -1 && (cHour != -1 || cMinute >= -1))) {
                       selectedHour = cHour;
                       selectedMinute = cMinute;
                   }

                   hourOfDay = selectedHour;
                   minuteOfHour = selectedMinute;
                   if ( hourOfDay < 24 && hourOfDay >= 0 && minuteOfHour >= 0 && minuteOfHour < 60) {
                       if (calendar == null)
                           calendar = Calendar.getInstance();

                       // Only the time of day changes; the calendar keeps whatever date it already
                       // held.
                       calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hourOfDay, minuteOfHour);
                   }
               }
           }
       });

       // layout holding the buttons


      LinearLayout buttonLay = new LinearLayout(activity);
      mainLayParams.topMargin = 8;
      buttonLay.setLayoutParams(mainLayParams);
      buttonLay.setPadding(5, 5, 5, 5);

      // setBtn
      setButton = new Button(activity);
       btnParams.setMargins(5, 0, 0, 0);
      setButton.setLayoutParams(btnParams);
      setButton.setText("Set");
      // These ids are the cases in onClick's switch; changing one means changing both.
      setButton.setId(102);
      setButton.setOnClickListener(this);
       setButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
       setButton.setTextColor(activity.getResources().getColorStateList(R.color.red_custom));
       setButton.setBackgroundResource(R.drawable.button_transparency);

      // cancelBtn
      cancelButton = new Button(activity);
      cancelButton.setLayoutParams(btnParams);
      cancelButton.setText("Cancel");

      cancelButton.setId(103);
      cancelButton.setOnClickListener(this);
       cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
       cancelButton.setTextColor(activity.getResources().getColorStateList(R.color.red_custom));
       cancelButton.setBackgroundResource(R.drawable.btn_green);

      // Cancel is added first, so it sits to the left of Set, and both take equal width through
      // weight 1.
      buttonLay.addView(cancelButton);
      buttonLay.addView(setButton);
      linearLayout.addView(datePicker);
       dateTimeLay.addView(linearLayout);
       dateTimeLay.addView(timePicker);
      dateTimeLay.addView(buttonLay);
      scroll.addView(dateTimeLay);
      pickerLay.addView(scroll);

      this.dialog.setContentView(pickerLay);

   }

   @Override
   public void onClick(View v) {

      switch (v.getId()) {
         case 102:
            // With no listener, pressing Set neither reports nor dismisses.
            if (this.listener != null) {

               int month = datePicker.getMonth();
               int year =  datePicker.getYear();
               int day =  datePicker.getDayOfMonth();

               // On API 21 the hour and minute are read straight from the picker instead of
               // relying on the stored values.
               if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                 selectedHour = timePicker.getCurrentHour();
                 selectedMinute = timePicker.getCurrentMinute();
               }

               // calendar is created here if no time change has made one since the last dismiss.
               if (calendar == null)
                   calendar = Calendar.getInstance();
               // Seconds and milliseconds keep whatever the calendar already held.
               calendar.set(year, month, day, selectedHour, selectedMinute);
               if(calendar.get(Calendar.HOUR_OF_DAY) < 12) {
               amPm = "AM";
               }
               else {
                  amPm = "PM";
               }

               int am_pm_out = calendar.get(Calendar.AM_PM);

               Date currentTime = Calendar.getInstance().getTime();
               long tdelta =  calendar.getTime().getTime() - currentTime.getTime();
               // This is the same object as the calendar field, not a copy; the listener receives
               // the shared instance.
               Calendar calendar2 = calendar;
               Date objDate = calendar2.getTime();

               int yearNumber = calendar.get(Calendar.YEAR);

               int mnthNumber = calendar.get(Calendar.MONTH);
               // The selected month is set on a calendar for today and formatted with "MMMM" for
               // the full name; "MMM" below gives the short form.
               Calendar tempCal4 = Calendar.getInstance();
               tempCal4.set(Calendar.MONTH, mnthNumber);
               SimpleDateFormat month_date_long = new SimpleDateFormat("MMMM");
               month_date_long.setCalendar(tempCal4);
               String monthLong = month_date_long.format(tempCal4.getTime());

               int monthNumber = calendar.get(Calendar.MONTH);
               Calendar tempCal2 = Calendar.getInstance();
               tempCal2.set(Calendar.MONTH, monthNumber);
               SimpleDateFormat month_date_short = new SimpleDateFormat("MMM");
               month_date_short.setCalendar(tempCal2);
               String monthShort = month_date_short.format(tempCal2.getTime());

               int todayNumber = calendar.get(Calendar.MONTH);
               int dateNumber = calendar.get(Calendar.DAY_OF_MONTH);


               int dayNumberLong = calendar.get(Calendar.DAY_OF_WEEK);
               Calendar tempCal3 = Calendar.getInstance();
               // The weekday is applied to a calendar for now and formatted with "EEEE" for the
               // full name and "EE" for the short one.
               tempCal3.set(Calendar.DAY_OF_WEEK, dayNumberLong);
               SimpleDateFormat day_month_long = new SimpleDateFormat("EEEE");
               day_month_long.setCalendar(tempCal3);
               String dayLong = day_month_long.format(tempCal3.getTime());

               int dayNumberShort = calendar.get(Calendar.DAY_OF_WEEK);
               Calendar tempCal = Calendar.getInstance();
               tempCal.set(Calendar.DAY_OF_WEEK, dayNumberShort);
               SimpleDateFormat day_month_short = new SimpleDateFormat("EE");
               day_month_short.setCalendar(tempCal);
               String dayShort = day_month_short.format(tempCal.getTime());

               int hour = calendar.get(Calendar.HOUR_OF_DAY);
               int hourOfDay24 = calendar.get(Calendar.HOUR_OF_DAY);
               int minuteOfHour = calendar.get(Calendar.MINUTE);
               int secondOfMinute = calendar.get(Calendar.SECOND);

             String dateselected = amPm;

               // The argument order is full month, short month, full weekday, short weekday, then
               // AM/PM.
               listener.onDateTimeSet(this.dialog, calendar2, objDate, monthLong,
                     monthShort, dayLong,
                     dayShort, dateselected);
               // Dismissing fires the dismiss listener, which clears the calendar field for the
               // next use.
               if (this.dialog.isShowing())
                  this.dialog.dismiss();
            }
            break;
         case 103:
            // Cancel closes the dialog without calling the listener.
            if (this.dialog.isShowing())
               this.dialog.dismiss();
            break;
      }
   }
}

/*
 * Replaces MaterialCalendarView's child layout: the previous button, title and next button share
 * the top bar width in a 1:5:1 ratio, and the month pager sits below the bar. The widgets and
 * calendarMode come from the parent class; only their arrangement and a few display settings are
 * set here.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class VocMaterialCalendarView extends MaterialCalendarView {
  public VocMaterialCalendarView(Context context) {
    super(context);
  }

  public VocMaterialCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Lays out a horizontal top bar (image, centered view, image) and the pager below it.
  @Override
  protected void setupChildren() {
    topbar = new LinearLayout(getContext());
    topbar.setOrientation(LinearLayout.HORIZONTAL);
    topbar.setClipChildren(false);
    topbar.setClipToPadding(false);
    // Gives the top bar the height of one tile row.
    addView(topbar, new LayoutParams(1));

    buttonPast.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    topbar.addView(buttonPast, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

    title.setGravity(Gravity.CENTER);
    topbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5));

    buttonFuture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    topbar.addView(buttonFuture, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

    pager.setId(R.id.mcv_pager);
    // Keeps one page built on each side of the current page.
    pager.setOffscreenPageLimit(1);
    // The extra row holds the weekday names, so a six-week month mode gives 7 tile rows.
    addView(pager, new LayoutParams(calendarMode.visibleWeeksCount + 1));
  }
}

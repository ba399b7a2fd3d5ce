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
  public void U() {
    k = new LinearLayout(getContext());
    k.setOrientation(LinearLayout.HORIZONTAL);
    // This lets the bar's children draw beyond its bounds and padding instead of being cut off.
    k.setClipChildren(false);
    k.setClipToPadding(false);
    addView(k, new d(1));

    f.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // Weights 1, 5 and 1 split the bar width 1:5:1. On 700 px that is 100, 500 and 100.
    k.addView(f, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

    e.setGravity(Gravity.CENTER);
    k.addView(e, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5));

    g.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    k.addView(g, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

    h.setId(R.id.mcv_pager);
    h.setOffscreenPageLimit(1);
    // With visibleWeeksCount 6 the argument here is 7, against 1 for the top bar.
    addView(h, new d(l.visibleWeeksCount + 1));
  }
}

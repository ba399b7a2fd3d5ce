/*
 * Contract returning the animators to run on a given view.
 */
package com.huawei.cit.widget.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
  Animator[] getAnimators(View view);
}

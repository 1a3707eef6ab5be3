/*
 * Binds the tab strip and the R.id.frag container of PopularityFragment and nulls both on unbind,
 * which throws if called twice on one binding.
 */
package com.minovik.picturebook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minovik.picturebook.R;

/**
 * 热门
 */
public class PopularityFragment_ViewBinding implements Unbinder {
  private PopularityFragment target;

  @UiThread
  public PopularityFragment_ViewBinding(PopularityFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    // mFt is the same container into which PopularityFragment's child transactions add the two
    // page fragments.
    target.mFt = Utils.findRequiredViewAsType(source, R.id.frag, "field 'mFt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mFt = null;
  }
}

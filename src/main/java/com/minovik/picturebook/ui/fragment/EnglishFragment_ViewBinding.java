/*
 * Binds the fragment's single RecyclerView from its inflated layout and clears it again on unbind,
 * which throws IllegalStateException if run a second time on the same binding.
 */
package com.minovik.picturebook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minovik.picturebook.R;

/**
 * 英语通道
 */
public class EnglishFragment_ViewBinding implements Unbinder {
  private EnglishFragment target;

  @UiThread
  public EnglishFragment_ViewBinding(EnglishFragment target, View source) {
    this.target = target;

    // Looks up R.id.rlv inside source and casts it to RecyclerView; the quoted text names the
    // field in the error raised when that id is missing.
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
  }
}

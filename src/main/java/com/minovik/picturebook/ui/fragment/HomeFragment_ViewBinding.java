/*
 * Fills the seven view fields of HomeFragment from its inflated layout and nulls them on unbind,
 * which HomeFragment calls from onDestroyView. The banner callback tests mBanner for null to learn
 * whether the views are still bound.
 */
package com.minovik.picturebook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minovik.picturebook.R;
import com.youth.banner.Banner;

/**
 * 首页
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is by id within source, with a cast to the field's type; the quoted text names
    // the field in the error raised when a view is missing.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mChinese = Utils.findRequiredViewAsType(source, R.id.chinese, "field 'mChinese'", ImageView.class);
    target.mChineseRlv = Utils.findRequiredViewAsType(source, R.id.chinese_rlv, "field 'mChineseRlv'", RecyclerView.class);
    target.mGenius = Utils.findRequiredViewAsType(source, R.id.genius, "field 'mGenius'", ImageView.class);
    target.mGeniusRlv = Utils.findRequiredViewAsType(source, R.id.genius_rlv, "field 'mGeniusRlv'", RecyclerView.class);
    target.mEnglish = Utils.findRequiredViewAsType(source, R.id.english, "field 'mEnglish'", ImageView.class);
    target.mEnglishRlv = Utils.findRequiredViewAsType(source, R.id.english_rlv, "field 'mEnglishRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind on this binding throw instead of running twice;
    // each new view gets its own binding from ButterKnife.bind.
    this.target = null;

    target.mBanner = null;
    target.mChinese = null;
    target.mChineseRlv = null;
    target.mGenius = null;
    target.mGeniusRlv = null;
    target.mEnglish = null;
    target.mEnglishRlv = null;
  }
}

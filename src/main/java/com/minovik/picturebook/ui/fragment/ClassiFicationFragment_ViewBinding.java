/*
 * Connects ClassiFicationFragment's annotated fields to views in the given layout and routes taps
 * on the chinese, english and img_search views to its onClick. ButterKnife.bind constructs it in
 * onCreateView and returns it as the Unbinder that onDestroyView calls. unbind undoes every
 * assignment so the fragment keeps no views once its view is destroyed.
 */
package com.minovik.picturebook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minovik.picturebook.R;

public class ClassiFicationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private ClassiFicationFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View chineseView;

  private View englishView;

  private View imgSearchView;

  @UiThread
  public ClassiFicationFragment_ViewBinding(final ClassiFicationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, naming the field
    // in the message.
    target.mRlvClass = Utils.findRequiredViewAsType(source, R.id.rlv_class, "field 'mRlvClass'", RecyclerView.class);
    target.mRlvAge = Utils.findRequiredViewAsType(source, R.id.rlv_age, "field 'mRlvAge'", RecyclerView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chinese, "field 'mChinese' and method 'onClick'");
    target.mChinese = Utils.castView(view, R.id.chinese, "field 'mChinese'", TextView.class);
    chineseView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps; the tapped view is passed on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.english, "field 'mEnglish' and method 'onClick'");
    target.mEnglish = Utils.castView(view, R.id.english, "field 'mEnglish'", TextView.class);
    englishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mClassfac = Utils.findRequiredViewAsType(source, R.id.classfac, "field 'mClassfac'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'onClick'");
    target.mImgSearch = Utils.castView(view, R.id.img_search, "field 'mImgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mCancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'mCancle'", TextView.class);
    target.mRtSearch = Utils.findRequiredViewAsType(source, R.id.rt_search, "field 'mRtSearch'", RelativeLayout.class);
    target.mSearchRlv = Utils.findRequiredViewAsType(source, R.id.search_rlv, "field 'mSearchRlv'", RecyclerView.class);
    target.mLt = Utils.findRequiredViewAsType(source, R.id.lt, "field 'mLt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassiFicationFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvClass = null;
    target.mRlvAge = null;
    target.mRlv = null;
    target.mChinese = null;
    target.mEnglish = null;
    target.mClassfac = null;
    target.mImgSearch = null;
    target.mEtSearch = null;
    target.mCancle = null;
    target.mRtSearch = null;
    target.mSearchRlv = null;
    target.mLt = null;

    // Removing listeners stops later taps from reaching a fragment whose fields are now null.
    chineseView.setOnClickListener(null);
    chineseView = null;
    englishView.setOnClickListener(null);
    englishView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}

/*
 * ButterKnife binding for SelectPhotoPopup. It assigns three TextView fields and routes each
 * view's clicks to onClick through a debouncing wrapper. It keeps its own references to those
 * views so that unbind can both null the popup's fields and remove the listeners.
 */
package com.ixvera.blackrabbit.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;

public class SelectPhotoPopup_ViewBinding implements Unbinder {
  private SelectPhotoPopup target;

  private View tvTakePictureViewRef;
  private View tvSelectPictureViewRef;
  private View tvCancelViewRef;

  /**
   * Every view is required: a missing id throws IllegalStateException, and castView throws if the
   * view is not a TextView.
   */
  public SelectPhotoPopup_ViewBinding(final SelectPhotoPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "field 'tvTakePicture' and method 'onClick'");
    target.tvTakePicture = Utils.castView(view, R.id.tv_take_picture, "field 'tvTakePicture'", TextView.class);
    tvTakePictureViewRef = view;
    // The debounce drops clicks until its posted reset has run, so a quick double tap reports one
    // selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_picture, "field 'tvSelectPicture' and method 'onClick'");
    target.tvSelectPicture = Utils.castView(view, R.id.tv_select_picture, "field 'tvSelectPicture'", TextView.class);
    tvSelectPictureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target doubles as the already-unbound flag, so a second call throws. Fields are nulled first,
   * then the listeners are detached, releasing the views and the popup from each other.
   */
  @Override
  public void unbind() {
    SelectPhotoPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTakePicture = null;
    target.tvSelectPicture = null;
    target.tvCancel = null;

    tvTakePictureViewRef.setOnClickListener(null);
    tvTakePictureViewRef = null;
    tvSelectPictureViewRef.setOnClickListener(null);
    tvSelectPictureViewRef = null;
    tvCancelViewRef.setOnClickListener(null);
    tvCancelViewRef = null;
  }
}

/*
 * Binds the views of a CompleteActivity layout into the activity's fields and sends clicks on five
 * rows (head, sex, birthday, name, autograph) to its single onClick(View), passing the clicked
 * view along. The constructor looks up each view by id in the given root and casts it to the
 * field's type, throwing when one is missing or has another type. unbind() reverses this by
 * nulling the fields and detaching the row listeners. A binding can be unbound once; a second call
 * throws.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CompleteActivity_ViewBinding implements Unbinder {
  private CompleteActivity target;

  /**
   * Each clickable row is also kept in a field here because unbind() nulls the activity's fields
   * first and still needs the rows to remove their listeners.
   */
  private View rlHeadView;

  private View rlSexView;

  private View rlBirthdayView;

  private View llNamView;

  private View rlAutographView;

  /**
   * Searches the window's decor view, so ids are looked up across the whole activity layout and
   * the content view must already be set.
   */
  public CompleteActivity_ViewBinding(CompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it: they hold the activity itself, not
   * this binding's field, which is why unbind() removes them rather than relying on target
   * becoming null.
   */
  public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
    this.target = target;

    View view;
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundedImageView.class);
    // A clickable row is first found as a plain View so one reference can be cast into the
    // activity's field and also kept for the listener; the description names both uses in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap on a row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etName and etAutograph are bound as TextView, so the layout may use any TextView subclass
    // for them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etAutograph = Utils.findRequiredViewAsType(source, R.id.et_autograph, "field 'etAutograph'", TextView.class);
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_nam, "field 'llNam' and method 'onClick'");
    target.llNam = Utils.castView(view, R.id.ll_nam, "field 'llNam'", LinearLayout.class);
    llNamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSexBack = Utils.findRequiredViewAsType(source, R.id.iv_sex_back, "field 'ivSexBack'", ImageView.class);
    target.ivBirthdayBack = Utils.findRequiredViewAsType(source, R.id.iv_birthday_back, "field 'ivBirthdayBack'", ImageView.class);
    target.ivAutographBack = Utils.findRequiredViewAsType(source, R.id.iv_autograph_back, "field 'ivAutographBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_autograph, "field 'rlAutograph' and method 'onClick'");
    target.rlAutograph = Utils.castView(view, R.id.rl_autograph, "field 'rlAutograph'", RelativeLayout.class);
    rlAutographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteActivity target = this.target;
    // this.target is cleared on the first call, so a second unbind() fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code in the activity that touches these fields sees null.
    target.rivImg = null;
    target.rlHead = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.etName = null;
    target.etAutograph = null;
    target.ivHeadBack = null;
    target.llNam = null;
    target.ivSexBack = null;
    target.ivBirthdayBack = null;
    target.ivAutographBack = null;
    target.rlAutograph = null;

    // Removing the listeners breaks the link from the row views back to the activity through the
    // captured target.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    llNamView.setOnClickListener(null);
    llNamView = null;
    rlAutographView.setOnClickListener(null);
    rlAutographView = null;
  }
}

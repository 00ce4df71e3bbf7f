/*
 * Binds MessageActivity's layout views into its fields and sends taps on the two item rows to its
 * onClick. Each lookup throws if its id is missing or the view has another type. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set. The
 * two row views are also kept here so that unbind can detach their listeners. unbind nulls every
 * bound field and may succeed only once.
 */
package com.ixvera.blackrabbit.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * These row views are held only so that unbind can remove the click listeners set on them.
   */
  private View llItem1View;
  private View llItem2View;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the root of the whole window, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.rivPic = Utils.findRequiredViewAsType(source, R.id.riv_pic, "field 'rivPic'", CircleImageView.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    View view;
    // If the id is absent, the description string goes into the exception message, naming both the
    // field and the click method that depend on this view.
    view= Utils.findRequiredView(source, R.id.ll_item1, "field 'llItem1' and method 'onClick'");
    target.llItem1 = Utils.castView(view, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
    llItem1View = view;
    // DebouncingOnClickListener ignores a second click that comes before the first has been
    // handled, so a quick double tap reaches onClick once. Both rows call the same target.onClick
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rivPic1 = Utils.findRequiredViewAsType(source, R.id.riv_pic1, "field 'rivPic1'", CircleImageView.class);
    target.tvRedPoint1 = Utils.findRequiredViewAsType(source, R.id.tv_red_point1, "field 'tvRedPoint1'", TextView.class);
    target.tvSystemTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'tvSystemTitle'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    view= Utils.findRequiredView(source, R.id.ll_item2, "field 'llItem2' and method 'onClick'");
    target.llItem2 = Utils.castView(view, R.id.ll_item2, "field 'llItem2'", LinearLayout.class);
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of writing
    // into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationLayout = null;
    target.slView = null;
    target.rivPic = null;
    target.tvRedPoint = null;
    target.tvMessageTitle = null;
    target.tvMessage = null;
    target.llItem1 = null;
    target.rivPic1 = null;
    target.tvRedPoint1 = null;
    target.tvSystemTitle = null;
    target.tvSystem = null;
    target.tvSystemTime = null;
    target.llItem2 = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the row views
    // no longer keep it reachable.
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
  }
}

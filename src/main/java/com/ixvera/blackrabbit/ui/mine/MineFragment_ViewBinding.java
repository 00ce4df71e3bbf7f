/*
 * Connects a MineFragment to the views in its layout and sends taps on sixteen of those views to
 * the fragment's single onClick method. The constructor looks up each view by resource id inside
 * the given source view, checks its type, and stores it in the matching field of the fragment. For
 * each clickable view it also keeps the raw view in a private field of its own and attaches a
 * debouncing listener. unbind reverses all of this: it nulls the fragment's view fields, detaches
 * every listener, and throws if called a second time.
 */
package com.ixvera.blackrabbit.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.blackrabbit.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so the owner can release the bindings, usually when the fragment's view is
 * torn down.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until the first unbind, and unbind
   * checks it to refuse a repeat call.
   */
  private MineFragment target;

  /**
   * The sixteen clickable views are kept here apart from the fragment's fields, so unbind can
   * still reach them to remove listeners after it has nulled the fragment's references.
   */
  private View ivSettingClick;
  private View rlMessageClick;
  private View rlTopVipClick;
  private View tvCopyIdClick;
  private View llHeadClick;
  private View llFollowClick;
  private View llFansClick;
  private View llCollectClick;
  private View rlOpenVipClick;
  private View llWalletClick;
  private View llManageClick;
  private View tvServiceClick;
  private View tvCertificationClick;
  private View tvFeedClick;
  private View tvLiveClick;
  private View tvStudyClick;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or has a view of another
   * class under it, makes the constructor throw. The exception message contains the description
   * string, such as "field 'ivTopBg'". Fields assigned before the failing lookup stay set on the
   * target.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // This one local is reused for every clickable view. Each use is a find, then a typed cast
    // into the fragment field, then a store into the private field, then a listener.
    View view;
    // The lookup and the cast are two separate steps here so the untyped view can be kept for
    // unbind. Views without a listener use the single-call findRequiredViewAsType instead.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingClick = view;
    // ButterKnife's debouncing listener blocks further clicks until the current one has been
    // posted back to the main thread. The block is shared, so two quick taps on different bound
    // views in the same frame reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners call the same fragment method and pass it the tapped view. The
        // fragment has to tell the sources apart from that view, for example by its id.
        target.onClick(v);
      }
    });
    // ivMessage is bound without a listener. Taps on the message area reach onClick through
    // rlMessage, which is set up next.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlMineSetting is checked as a LinearLayout. If the layout declares a different view class
    // under that id, the constructor fails.
    target.rlMineSetting = Utils.findRequiredViewAsType(source, R.id.rl_mine_setting, "field 'rlMineSetting'", LinearLayout.class);
    // rivHead uses the rounded image view class from the makeramen library. The type check
    // therefore needs that exact class, or a subclass of it, in the layout.
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_top_vip, "field 'rlTopVip' and method 'onClick'");
    target.rlTopVip = Utils.castView(view, R.id.rl_top_vip, "field 'rlTopVip'", RelativeLayout.class);
    rlTopVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'tvCopyId' and method 'onClick'");
    target.tvCopyId = Utils.castView(view, R.id.tv_copy_id, "field 'tvCopyId'", TextView.class);
    tvCopyIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llZan is bound for display only. Unlike the follow, fans and collect rows next to it, it
    // gets no listener, so taps on it never reach onClick.
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llUserFollow is a container with no listener of its own. Only the child rows wired above
    // respond to taps.
    target.llUserFollow = Utils.findRequiredViewAsType(source, R.id.ll_user_follow, "field 'llUserFollow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_open_vip, "field 'rlOpenVip' and method 'onClick'");
    target.rlOpenVip = Utils.castView(view, R.id.rl_open_vip, "field 'rlOpenVip'", RelativeLayout.class);
    rlOpenVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvWalletMoney is display-only. The wallet tap target is llWallet, wired just below.
    target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onClick'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    llWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage, "field 'llManage' and method 'onClick'");
    target.llManage = Utils.castView(view, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
    llManageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "field 'tvCertification' and method 'onClick'");
    target.tvCertification = Utils.castView(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    tvCertificationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed, "field 'tvFeed' and method 'onClick'");
    target.tvFeed = Utils.castView(view, R.id.tv_feed, "field 'tvFeed'", TextView.class);
    tvFeedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onClick'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    tvLiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onClick'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    tvStudyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last three views are plain lookups with no listeners. They are assigned after all the
    // clickable views, so a missing clickable id fails before these fields are set.
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    target.tvShowMember = Utils.findRequiredViewAsType(source, R.id.tv_show_member, "field 'tvShowMember'", TextView.class);
    target.ivMessageRed = Utils.findRequiredViewAsType(source, R.id.iv_message_red, "field 'ivMessageRed'", ImageView.class);
  }

  /**
   * Must be called at most once per binding. After it returns, the fragment's view fields are
   * null, so fragment code that reads them later has to cope with null.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first. That way the instance field can be cleared at once
    // while the fragment is still reachable for the clean-up below.
    MineFragment target = this.target;
    // Example: the first unbind clears the bindings and sets target to null; a second call finds
    // null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so even a partial failure below leaves this binding marked as
    // used.
    this.target = null;

    // Nulls the same thirty-four fields the constructor filled, so the fragment keeps no hold on
    // the views once they are released.
    target.ivTopBg = null;
    target.viewTop = null;
    target.ivSetting = null;
    target.ivMessage = null;
    target.rlMessage = null;
    target.rlMineSetting = null;
    target.rivHead = null;
    target.tvName = null;
    target.rlTopVip = null;
    target.tvIntroduction = null;
    target.tvUserId = null;
    target.tvCopyId = null;
    target.llHead = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.tvFans = null;
    target.llFans = null;
    target.tvZan = null;
    target.llZan = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.llUserFollow = null;
    target.rlOpenVip = null;
    target.tvWalletMoney = null;
    target.llWallet = null;
    target.llManage = null;
    target.tvService = null;
    target.tvCertification = null;
    target.tvFeed = null;
    target.tvLive = null;
    target.tvStudy = null;
    target.nsvView = null;
    target.tvShowMember = null;
    target.ivMessageRed = null;

    // Each anonymous listener captured the fragment through the constructor parameter. Removing
    // the listeners drops those references from the views, and nulling the private field drops
    // this object's own reference to the view.
    ivSettingClick.setOnClickListener(null);
    ivSettingClick = null;
    rlMessageClick.setOnClickListener(null);
    rlMessageClick = null;
    rlTopVipClick.setOnClickListener(null);
    rlTopVipClick = null;
    tvCopyIdClick.setOnClickListener(null);
    tvCopyIdClick = null;
    llHeadClick.setOnClickListener(null);
    llHeadClick = null;
    llFollowClick.setOnClickListener(null);
    llFollowClick = null;
    llFansClick.setOnClickListener(null);
    llFansClick = null;
    llCollectClick.setOnClickListener(null);
    llCollectClick = null;
    rlOpenVipClick.setOnClickListener(null);
    rlOpenVipClick = null;
    llWalletClick.setOnClickListener(null);
    llWalletClick = null;
    llManageClick.setOnClickListener(null);
    llManageClick = null;
    tvServiceClick.setOnClickListener(null);
    tvServiceClick = null;
    tvCertificationClick.setOnClickListener(null);
    tvCertificationClick = null;
    tvFeedClick.setOnClickListener(null);
    tvFeedClick = null;
    tvLiveClick.setOnClickListener(null);
    tvLiveClick = null;
    tvStudyClick.setOnClickListener(null);
    // After the last pair, this binding holds neither the fragment nor any view, and the only
    // remaining effect of the constructor is gone.
    tvStudyClick = null;
  }
}

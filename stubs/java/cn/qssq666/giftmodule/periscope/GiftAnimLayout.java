// Stand-in for the gift animation module's cn.qssq666.giftmodule.periscope.GiftAnimLayout: a
// vertical column of gift bars. showNewGift adds a bar (the callback's getGiftLayout) showing the
// sender, the gift and its count; a send matching a bar still shown (same user and gift image)
// adds to that bar's count and keeps it up longer instead. A bar stays showDuration ms, then
// plays the hide animation and is removed (onGiftAnimOver). With maxShowCount bars up, new
// sends wait in a queue (onAddWaitUnique) and show as bars end.
// The bar layout must hold ImageViews with the ids iv_head (sender face) and iv_gift (gift
// picture) and a StrokeTextView tv_gift_count; TextViews tv_name and tv_gift_name, if present,
// get the sender's name and the gift's title.
package cn.qssq666.giftmodule.periscope;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cn.qssq666.giftmodule.interfacei.GiftModelI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.ui.StrokeTextView;

public class GiftAnimLayout extends LinearLayout {

    public interface GiftCallBack {
        void onGiftAnimOver(GiftModelI giftModel);

        void onFindExistGiftAnim(GiftModelI giftModel);

        void onAddNewGift(GiftModelI giftModel);

        void onAddWaitUnique(GiftModelI giftModel);

        /** The count one send adds to its bar. */
        int onRequestShowGiftCount(GiftModelI giftModel, StrokeTextView view);

        ViewGroup getGiftLayout(GiftAnimLayout layout);

        boolean onBindPic(UserInfoI userInfo, GiftModelI giftModel, GiftHolder holder);
    }

    public static class GiftHolder {
        public ImageView ivFace;
        public ImageView ivGift;
        public View itemView;
        private StrokeTextView tvCount;
        private UserInfoI user;
        private GiftModelI gift;
        private int count;
        private Runnable hide;
    }

    private static class Pending {
        final UserInfoI user;
        final GiftModelI gift;

        Pending(UserInfoI user, GiftModelI gift) {
            this.user = user;
            this.gift = gift;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GiftHolder> showing = new ArrayList<>();
    private final LinkedList<Pending> waiting = new LinkedList<>();
    private GiftCallBack callBack;
    private int maxShowCount = 3;
    private int hideAnim;
    private int showDuration = 3000;

    public GiftAnimLayout(Context context) {
        this(context, null);
    }

    public GiftAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapterAndCallBack(GiftCallBack callBack) {
        this.callBack = callBack;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public void setHidenAnim(int animRes) {
        this.hideAnim = animRes;
    }

    public void setShowDuration(int showDuration) {
        this.showDuration = showDuration;
    }

    // The stand-in always hides with the animation, queues when full and keeps no view cache:
    // what the app's settings below ask for, so these only accept the value.
    public void setMustAnimHide(boolean mustAnimHide) {
    }

    public void setAllowAcrossAnimBug(boolean allow) {
    }

    public void setThanQueueClearFirstAndNotAddQueue(boolean clear) {
    }

    public void setCacheVewCount(int count) {
    }

    public void setThanMaxShowClearZero(boolean clear) {
    }

    public void showNewGift(Context context, UserInfoI user, GiftModelI gift) {
        for (GiftHolder holder : showing) {
            if (same(holder.user.getUserId(), user.getUserId())
                    && same(holder.gift.getGiftImage(), gift.getGiftImage())) {
                callBack.onFindExistGiftAnim(holder.gift);
                addCount(holder, gift);
                scheduleHide(holder);
                return;
            }
        }
        if (showing.size() >= maxShowCount) {
            waiting.add(new Pending(user, gift));
            callBack.onAddWaitUnique(gift);
            return;
        }
        GiftHolder holder = new GiftHolder();
        holder.itemView = callBack.getGiftLayout(this);
        holder.ivFace = find(holder.itemView, "iv_head");
        holder.ivGift = find(holder.itemView, "iv_gift");
        holder.tvCount = find(holder.itemView, "tv_gift_count");
        holder.user = user;
        holder.gift = gift;
        setOptionalText(holder.itemView, "tv_name", user.getName());
        setOptionalText(holder.itemView, "tv_gift_name", gift.getTitle());
        addCount(holder, gift);
        callBack.onBindPic(user, gift, holder);
        showing.add(holder);
        addView(holder.itemView);
        callBack.onAddNewGift(gift);
        scheduleHide(holder);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(View bar, String name) {
        int id = idOf(name);
        View view = id == 0 ? null : bar.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("gift bar layout has no view with id " + name);
        }
        return (T) view;
    }

    private void setOptionalText(View bar, String name, String text) {
        int id = idOf(name);
        View view = id == 0 ? null : bar.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private void addCount(GiftHolder holder, GiftModelI gift) {
        holder.count += callBack.onRequestShowGiftCount(gift, holder.tvCount);
        holder.tvCount.setText("x" + holder.count);
    }

    private void scheduleHide(GiftHolder holder) {
        if (holder.hide != null) {
            handler.removeCallbacks(holder.hide);
        }
        holder.hide = () -> hide(holder);
        handler.postDelayed(holder.hide, showDuration);
    }

    private void hide(GiftHolder holder) {
        showing.remove(holder);
        long duration = 0;
        if (hideAnim != 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), hideAnim);
            holder.itemView.startAnimation(animation);
            duration = animation.getDuration();
        }
        handler.postDelayed(() -> {
            holder.itemView.clearAnimation();
            removeView(holder.itemView);
            callBack.onGiftAnimOver(holder.gift);
            while (showing.size() < maxShowCount && !waiting.isEmpty()) {
                Pending next = waiting.poll();
                showNewGift(getContext(), next.user, next.gift);
            }
        }, duration);
    }
}

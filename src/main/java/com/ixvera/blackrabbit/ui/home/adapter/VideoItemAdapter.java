/*
 * Plays one video per feed row. Each bound position gets its own TXVodPlayer, kept with its URL
 * and view in playerInfoList. convert creates or reuses that player, attaches it to the row's
 * video view, and starts it. It also links the seek bar to play time and lets taps toggle pause.
 * Rows that are recycled, and a call to onDestroy, stop their players and drop them from the list.
 * Call setItxVodPlayListener before rows are bound, since the listener is attached only when a
 * player is created.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.ixvera.blackrabbit.ui.home.bean.PlayerInfo;
import com.ixvera.blackrabbit.utils.BigDecimalUtils;
import com.ixvera.blackrabbit.widget.MyStyleSpan;
import com.ixvera.blackrabbit.widget.SeeMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * 首頁普通视频适配器
 */
public class VideoItemAdapter extends CommonQuickAdapter<DynamicBean> {
    /**
     * Holds the live players. Entries are found by pos or by player identity, and removed in
     * destroyPlayerInfo and onDestroy.
     */
    ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();//管理PlayerInfo的集合
    /**
     * Given to every player made after it is set. Players made earlier keep whatever listener was
     * set when they were built.
     */
    ITXVodPlayListener itxVodPlayListener;
    /**
     * Stored through setRefreshVideo so the host can receive a position to refresh.
     */
    RefreshVideo refreshVideo;

    public VideoItemAdapter() {
        super(R.layout.item_video_sell);
        // These views report clicks through the child-click listener rather than handling them
        // here.
        addChildClickViewIds(R.id.iv_header, R.id.tv_message, R.id.tv_share, R.id.tv_send_message, R.id.tv_collect);
    }

    public void setItxVodPlayListener(ITXVodPlayListener itxVodPlayListener) {
        this.itxVodPlayListener = itxVodPlayListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Stores the holder as the tag of its own item view, so code that holds only the view can
        // get the holder back through getTag.
        holder.itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops and forgets the player of the row leaving the screen, found by its layout
        // position.
        destroyPlayerInfo(holder.getLayoutPosition());
    }

    /**
     * Fills the row's text and icons, then links a player to the row. The seek bar, the tap on the
     * video and the pause icon all act on that same player.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        TXCloudVideoView view_video = helper.getView(R.id.view_video);
        SeekBar seekBar = helper.getView(R.id.seekBar);
        TextView tv_message = helper.getView(R.id.tv_message);
        TextView tv_share = helper.getView(R.id.tv_share);
        TextView tv_collect = helper.getView(R.id.tv_collect);
        TextView tv_name = helper.getView(R.id.tv_name);
        SeeMoreView tv_content = helper.getView(R.id.tv_content);


        //highlight
        SpannableStringBuilder style = new SpannableStringBuilder(item.getDynamicContent());
        // Makes the whole content bold, from 0 to its length. With SPAN_EXCLUSIVE_EXCLUSIVE, text
        // added later at either end is not bold.
        style.setSpan(new MyStyleSpan(Typeface.BOLD), 0, item.getDynamicContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(style);

        ImageUtils.getPic(item.getUserAvatar(), helper.findView(R.id.iv_header), getContext());
        tv_collect.setText(item.getCollectionNum());
        tv_message.setText(item.getCommentNum());
        tv_name.setText("@" + item.getUserNickName());
        // An isCollection value of 1 shows the collected icon; any other value shows the
        // uncollected one.
        setDrawableLeft(item.getIsCollection() == 1 ? R.mipmap.video_collect : R.mipmap.video_no_collect, tv_collect);


        // 判断两者是否相等，如果相等则自动播放
        boolean autoPlay = (0 == playerInfoList.size());
        // Only the first player made while the list is empty gets autoplay. Later players are made
        // with autoplay off, and a reused player keeps whatever setting it was created with.
        PlayerInfo playerInfo = instantiatePlayerInfo(helper.getLayoutPosition(), autoPlay);
        //init renderMode
        playerInfo.vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // The player's view is replaced on every bind, so a reused player draws into the view of
        // this row.
        playerInfo.playerView = view_video;
        playerInfo.vodPlayer.setPlayerView(view_video);
        // startPlay runs on every bind, even for a reused player. With autoplay off, the player
        // loads the video but does not start playing it.
        playerInfo.vodPlayer.startPlay(playerInfo.playURL);
        // Both findPlayerInfo(int) and destroyPlayerInfo match on this field.
        playerInfo.pos = helper.getAdapterPosition();
        //滑动
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The seek bar is read as a percentage. For example, progress 40 gives 0.4,
                    // and with a duration of 120 the code at 191 seeks to 48.
                    Float division = BigDecimalUtils.divides(progress * 1.0 + "", "100").floatValue();
                    //转换滑动时的坐标
                    Float seekTime = BigDecimalUtils.multiplys(division + "", playerInfo.vodPlayer.getDuration() + "").floatValue();
                    // Only drags by the user seek. Progress set from code has fromUser false and
                    // is ignored.
                    playerInfo.vodPlayer.seek(seekTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //正式移动，改变布尔值，使进度条自动移动停止
                item.setSeekBarMove(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                item.setSeekBarMove(false);
            }
        });
        // iv_pause visibility is the only record of the paused state, so it must change together
        // with pause and resume. A bound row starts unpaused.
        helper.setGone(R.id.iv_pause, true);
        // A tap on the video pauses a playing row and shows iv_pause. A tap on a paused row hides
        // the icon and resumes.
        view_video.setOnClickListener(v -> {
            if (helper.getView(R.id.iv_pause).getVisibility() == View.GONE) {
                helper.setGone(R.id.iv_pause, false);
                playerInfo.vodPlayer.pause();
            } else {
                helper.setGone(R.id.iv_pause, true);
                playerInfo.vodPlayer.resume();
            }
        });
        //点击播放按钮播放
        helper.getView(R.id.iv_pause).setOnClickListener(v -> {
            // Tapping the pause icon only ever resumes, unlike the tap on the video, which
            // toggles.
            helper.setGone(R.id.iv_pause, true);
            playerInfo.vodPlayer.resume();
        });
    }


    /**
     * @param resId    引用的图片地址
     * @param textView 指哪个textView
     */
    public void setDrawableLeft(int resId, TextView textView) {
        final Drawable drawable = getContext().getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size. Without bounds the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }


    public int getProgress(TXVodPlayer player) {
        // Gives elapsed time as a whole percentage of the duration. intValue drops any fractional
        // part.
        return BigDecimalUtils.multiplys(BigDecimalUtils.divide(player.getCurrentPlaybackTime() + "", player.getDuration() + ""), "100").intValue();
    }


    /**
     * 以下代码为视频播放的相关代码。
     */
    protected PlayerInfo instantiatePlayerInfo(int pos, boolean bPlay) {
        // An existing player for pos is returned as it is, without applying bPlay or the current
        // listener again.
        PlayerInfo playerInfo = findPlayerInfo(pos);
        if (playerInfo != null) {
            return playerInfo;
        }
        playerInfo = new PlayerInfo();
        TXVodPlayer vodPlayer = new TXVodPlayer(getContext());
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        vodPlayer.setVodListener(itxVodPlayListener);

        TXVodPlayConfig config = new TXVodPlayConfig();
        //最多缓存一个视频文件
        config.setMaxCacheItems(1);
        vodPlayer.setConfig(config);

        //是否在startPlay后自动播放
        vodPlayer.setAutoPlay(bPlay);
        // Hardware decoding is turned on for each new player.
        vodPlayer.enableHardwareDecode(true);
        //设置循环播放。会自动循环播放它。
        vodPlayer.setLoop(true);

        // pos indexes the adapter's data directly, so it must be a valid index into getData().
        DynamicBean dynamicBean = getData().get(pos);
        // A null or empty video URL is stored as an empty string, so playURL is never null.
        playerInfo.playURL = TextUtils.isEmpty(dynamicBean.getVideoUrl()) ? "" : dynamicBean.getVideoUrl();
        playerInfo.vodPlayer = vodPlayer;
        playerInfo.pos = pos;

        playerInfoList.add(playerInfo);

        return playerInfo;
    }

    protected void destroyPlayerInfo(int pos) {
        // Loops until no entry matches, so every player stored under pos is stopped and removed,
        // not only the first one.
        while (true) {
            PlayerInfo playerInfo = findPlayerInfo(pos);
            if (playerInfo == null)
                break;
            // stopPlay(true) is called before removal so the player is stopped and its view
            // cleared before its entry is dropped.
            playerInfo.vodPlayer.stopPlay(true);
            playerInfoList.remove(playerInfo);
        }
    }

    public PlayerInfo findPlayerInfo(int pos) {
        for (int i = 0; i < playerInfoList.size(); ++i) {
            PlayerInfo playerInfo = playerInfoList.get(i);
            if (playerInfo.pos == pos) {
                return playerInfo;
            }
        }
        return null;
    }

    /**
     * Finds an entry by object identity of the player. This suits callbacks that receive a
     * TXVodPlayer rather than a position.
     */
    public PlayerInfo findPlayerInfo(TXVodPlayer vodPlayer) {
        for (int i = 0; i < playerInfoList.size(); ++i) {
            PlayerInfo playerInfo = playerInfoList.get(i);
            if (playerInfo.vodPlayer == vodPlayer) {
                return playerInfo;
            }
        }
        return null;
    }

    /**
     * Stops every player and empties the list. After this, a later bind creates new players, and
     * the first one made again gets autoplay.
     */
    public void onDestroy() {
        for (PlayerInfo playerInfo : playerInfoList) {
            playerInfo.vodPlayer.stopPlay(true);
        }
        playerInfoList.clear();
    }

    /**
     * Sets the refresh callback stored in refreshVideo.
     */
    public void setRefreshVideo(RefreshVideo refreshVideo) {
        this.refreshVideo = refreshVideo;
    }

    /**
     * 刷新回调
     */
    public interface RefreshVideo {
        /**
         * Receives the adapter position to refresh.
         */
        void refresh(int position);
    }

    @Override
    public int getItemPosition(DynamicBean object) {
        // Returns -2 for every item, whatever the object is.
        return -2;
    }
}

/*
 * Shows one page of a paged gift grid. Each instance gets the full gift list and a page index, and
 * it turns a grid position into a list index by adding curIndex * pageSize. Several instances can
 * share one list, one for each page index. getView reuses rows through a tagged ViewHolder and
 * fills in the gift image, name and price. It highlights any gift whose select flag is set.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.bean.SystemGiftBean;
import com.example.framwork.utils.ArithUtils;
import com.previewlibrary.utile.ImageUtils;

import java.util.List;

/**
 * 礼物GridView适配器
 */
public class GiftGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SystemGiftBean> mDatas;
    private Context mContext;
    /**
     * Number of gifts per page, used by getCount, getItem and getItemId alike.
     */
    private int pageSize = 12;
    /**
     * Zero-based page number, fixed at construction.
     */
    private int curIndex;

    public GiftGridViewAdapter(Context context, List<SystemGiftBean> datas,
                               int curIndex) {
        inflater = LayoutInflater.from(context);
        mDatas = datas;
        this.curIndex = curIndex;
        mContext = context;
    }

    @Override
    public int getCount() { // 每一页GirdView的数据量
        // Full pages return pageSize, and the last page returns the remainder. For example, with
        // 30 gifts, pages 0 and 1 give 12, and page 2 gives 30 - 24 = 6 because 30 <= 36.
        return (mDatas.size() <= (curIndex + 1) * pageSize ? mDatas.size()
                - curIndex * pageSize : pageSize);
    }

    @Override
    public SystemGiftBean getItem(int position) {
        // position is local to the page. On page 2, position 3 maps to list index 27.
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) { // 每个item标示
        // The id is the global list index, so a gift keeps the same id whichever page shows it.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view is inflated only when the grid has none to recycle. Otherwise the holder is read
        // back from the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_gride_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivGift = convertView.findViewById(R.id.iv_gift);
            viewHolder.tvGiftName = convertView.findViewById(R.id.tv_gift_name);
            viewHolder.rlyt_root = convertView.findViewById(R.id.rlyt_root);
            viewHolder.tvPrice = convertView.findViewById(R.id.tv_bobi);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SystemGiftBean giftBean = getItem(position);
        ImageUtils.getPic(giftBean.getGiftUrl(), viewHolder.ivGift, mContext);
        viewHolder.tvGiftName.setText(giftBean.getGiftName() + "");
        // The price goes through ArithUtils.saveInteger before the 小兔币 unit is appended.
        viewHolder.tvPrice.setText(ArithUtils.saveInteger(giftBean.getGiftPrice()) + "小兔币");
        // Both branches set the background, so a recycled view never keeps a highlight from a gift
        // shown there earlier.
        if (giftBean.isSelect()) {
            viewHolder.rlyt_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_gift_bg));
        } else {
            viewHolder.rlyt_root.setBackgroundDrawable(null);
        }
        return convertView;
    }

    /**
     * Holds the four child views, so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        public ImageView ivGift;
        public TextView tvGiftName, tvPrice;
        public RelativeLayout rlyt_root;
    }

}

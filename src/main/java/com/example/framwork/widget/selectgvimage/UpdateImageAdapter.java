/*
 * Feeds a picture grid from a list of UpdatePhotoInfo: the chosen pictures come first, loaded by
 * Glide from their local path, and one extra add cell follows while click is on and the list is
 * below maxPhoto. Each cell's height is set from the parent's inner width so cells come out
 * square, and delete taps are reported by position through OnDelPic.
 */
package com.example.framwork.widget.selectgvimage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.framwork.R;

import java.util.List;

/**
 * Cells of the picture grid: the chosen pictures, each with a delete mark, then (while clicks are
 * on and fewer than maxPhoto are chosen) the add cell. Cells are square.
 */
public class UpdateImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<UpdatePhotoInfo> list;
    private final int maxPhoto;
    private final int numColumns;
    private final int delSrc;
    private final int addSrc;
    private final float horizontalSpacing;
    private final OnDelPic onDelPic;
    /**
     * While false, the add cell and every delete mark are hidden, so the grid only displays
     * pictures.
     */
    private boolean click;

    /** isCircular is the grid's crop shape; the cells are drawn square either way. */
    public UpdateImageAdapter(Context context, List<UpdatePhotoInfo> list, int maxPhoto, int numColumns, int delSrc,
                              int addSrc, float horizontalSpacing, boolean isCircular, OnDelPic onDelPic, boolean click) {
        this.context = context;
        this.list = list;
        this.maxPhoto = maxPhoto;
        this.numColumns = numColumns;
        this.delSrc = delSrc;
        this.addSrc = addSrc;
        this.horizontalSpacing = horizontalSpacing;
        this.onDelPic = onDelPic;
        this.click = click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    @Override
    public int getCount() {
        // With maxPhoto 9 and click on: 3 chosen gives 4 cells, 9 chosen gives 9; with click off
        // the count is just the chosen pictures.
        return click && list.size() < maxPhoto ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and maps to null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.framework_item_select_image, parent, false);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width > 0) {
            // Height = (inner width - spacing between columns) / columns, e.g. width 330, 3
            // columns, spacing 15: (330 - 30) / 3 = 100. Skipped while the parent has no width
            // yet, which leaves the layout's own height.
            view.getLayoutParams().height = (int) ((width - horizontalSpacing * (numColumns - 1)) / numColumns);
        }
        ImageView image = view.findViewById(R.id.iv_img);
        ImageView del = view.findViewById(R.id.iv_del);
        if (position < list.size()) {
            Glide.with(context).load(list.get(position).localPath).centerCrop().into(image);
            del.setImageResource(delSrc);
            del.setVisibility(click ? View.VISIBLE : View.GONE);
            // The listener captures this call's position, so a recycled view gets a new listener
            // for the cell it now shows.
            del.setOnClickListener(v -> onDelPic.delClick(position));
        } else {
            // Clearing cancels any pending Glide load into a recycled view, so a picture cannot
            // land on top of the add icon.
            Glide.with(context).clear(image);
            image.setImageResource(addSrc);
            del.setVisibility(View.GONE);
        }
        return view;
    }

    public interface OnDelPic {
        void delClick(int position);

        /** The host screen's picker results, passed on to the grid. */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}

/*
 * Backs a grid of feedback photos that holds up to three images: one cell per bitmap, plus a
 * trailing camera cell while there is room. Each cell's delete icon asks for confirmation. On
 * confirm, it removes that bitmap from the shared list and redraws the grid, which brings back the
 * camera cell.
 */
package com.dallera.laihuoleworker.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.util.DialogUtils;

import java.util.List;

public class FeedBackGvAdapter extends BaseAdapter {

    /**
     * The caller's list is held as given, so removals made here change it.
     */
    private List<Bitmap> list;
    private Activity context;

    LayoutInflater layoutInflater;

    public FeedBackGvAdapter(Activity context, List<Bitmap> list){
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    private ImageView mImageView;
    private ImageView mImageDelete;

    @Override
    public int getCount() {

        // With 2 bitmaps this returns 3, the last being the camera cell; from 3 bitmaps on, only
        // the first three are shown.
        if (list.size() >= 3){//只允许用户添加3张图片
            return 3;
        } else {
            return (list.size() + 1);
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so the two image
        // fields always point at the latest cell built.
        View view = layoutInflater.inflate(R.layout.item_feedback_gv,null);
        mImageView = (ImageView) view.findViewById(R.id.feedback_iv);
        mImageDelete = (ImageView) view.findViewById(R.id.iv_delete);

        if (list.size() < 3) {
            if (position < list.size()) {
                mImageView.setImageBitmap(list.get(position));
            } else {
                // The camera cell hides its delete icon, so it cannot be removed.
                mImageView.setBackgroundResource(R.drawable.feedback_camera);//设置+号图片
                mImageDelete.setVisibility(View.GONE);
            }
        } else {
                mImageView.setImageBitmap(list.get(position));
        }
        // position is final, so the listener removes the bitmap of the cell it was built for.
        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showDialog(context,"删除图片","确定","取消");
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.setOnButtonClickListener(new DialogUtils.OnButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(AlertDialog alertDialog) {
                        list.remove(position);
                        notifyDataSetChanged();
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onNegativeButtonClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
        return view;
    }

}

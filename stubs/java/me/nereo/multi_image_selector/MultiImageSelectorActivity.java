// Stand-in for MultiImageSelector (me.nereo.multi_image_selector, not served by any registry here): a grid of the
// device's pictures (MediaStore); the user ticks up to the given count and 完成 returns their paths.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * This shows one grid of every picture on the device, with no folder switching and no camera cell,
 * unlike the multi-image-selector library's own activity.
 */
public class MultiImageSelectorActivity extends Activity {
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private int maxCount;
    private TextView submit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9);
        loadImages();
        final int side = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(this);
        top.setBackgroundColor(Color.parseColor("#158bf0"));
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(images.isEmpty() ? "没有图片" : "选择图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(side / 6, side / 6, side / 6, side / 6);
        submit = new TextView(this);
        submit.setTextColor(Color.WHITE);
        submit.setPadding(side / 6, side / 6, side / 6, side / 6);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(MultiImageSelectorActivity.this);
                    cell.setLayoutParams(new GridView.LayoutParams(side, side));
                    ImageView image = new ImageView(MultiImageSelectorActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(side, side));
                    CheckBox check = new CheckBox(MultiImageSelectorActivity.this);
                    check.setClickable(false);
                    check.setFocusable(false);
                    cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                String path = images.get(position);
                Glide.with(MultiImageSelectorActivity.this).load(path).into((ImageView) cell.getChildAt(0));
                ((CheckBox) cell.getChildAt(1)).setChecked(picked.contains(path));
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (picked.contains(path)) {
                    picked.remove(path);
                } else if (picked.size() < maxCount) {
                    picked.add(path);
                } else {
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, a tap on the 完成 text simply does nothing, whereas the
                // library disables its done button until a picture is picked.
                if (picked.isEmpty()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, picked));
                finish();
            }
        });
        showCount();
        setContentView(root);
    }

    private void showCount() {
        submit.setText("完成(" + picked.size() + "/" + maxCount + ")");
    }

    /** The paths of the pictures on the device, newest first; none when the storage may not be read. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            images.clear();
        }
    }
}

/*
 * Supplies a grid with one square ImageView per entry, counting entries from the unsolved-logo
 * array and picking each cell's solved or unsolved logo from DetailActivity's solved state for
 * that position.
 */
package jalvoria.ceoquiz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * One grid cell per entry, showing its solved or unsolved logo.
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The solved array is read at the same positions, so it needs an entry for every position
        // counted here.
        return CeoResourcesManager.comp_logo_unsolved.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            // 96 density-independent pixels in physical pixels, e.g. 192 at density 2.0.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A recycled cell keeps its size and scale type, and only its image is replaced below.
            imageView = (ImageView) convertView;
        }
        // Reading the state also creates the entry's row, which later updates rely on.
        imageView.setImageResource(DetailActivity.getSolved(position)
                ? CeoResourcesManager.comp_logo_solved[position]
                : CeoResourcesManager.comp_logo_unsolved[position]);
        return imageView;
    }
}

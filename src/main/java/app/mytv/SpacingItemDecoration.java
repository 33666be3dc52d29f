/*
 * Gives each grid item the same right and top gap in pixels, read once from dimension resources
 * when MyTvFragment builds its grid layout.
 */
package app.mytv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;

/**
 * Item decoration adding top and right spacing to each item
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	public final int topSpacing;
	public final int rightSpacing;
	
	public SpacingItemDecoration() {
		topSpacing = TVEApplication.getDimensionPixels(R.dimen.spacing_s);
		rightSpacing = TVEApplication.getDimensionPixels(R.dimen.spacing_m);
	}

	@Override
	 public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// The offsets ignore position and view type, so the full-width spinner row gets the
			// same gaps as packshots.
			outRect.right = rightSpacing;
			outRect.top = topSpacing;
    }
}

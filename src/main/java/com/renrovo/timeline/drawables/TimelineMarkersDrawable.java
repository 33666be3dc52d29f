/*
 * Draws timeline markers as images placed along the drawable's width. On the first draw after a
 * bounds change, the marker list is thinned by the skip strategy, if one is set, and cached in a
 * queue. For each marker, the image comes from one of three sources: the marker's bitmap, a tinted
 * drawable resource, or an inflated layout that the marker's creator fills and that is rendered to
 * a bitmap. Each image is centred vertically and centred horizontally on the marker's fractional
 * position.
 */
package com.renrovo.timeline.drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.renrovo.commons.common.Iterables;
import com.renrovo.timeline.interfaces.ISkipStrategy;
import com.renrovo.timeline.models.TimelineMarker;
import com.renrovo.util.DivaUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import androidx.core.graphics.drawable.DrawableCompat;

public class TimelineMarkersDrawable extends Drawable {
	private ConcurrentLinkedQueue<TimelineMarker> skippedCollection;
	private List<TimelineMarker> collection;
	private Resources resources;
	private ISkipStrategy<TimelineMarker> skipStrategy;
	private int width;
	private Context context;
	private String controlbarTimelineFg;
	/**
	 * Inflated layouts keyed by layout resource id. Each layout is inflated once and reused, so a
	 * creator receives the same View instance on every call.
	 */
	private HashMap<Integer, View> dictionaryViews = new HashMap<>();

	public TimelineMarkersDrawable(List<TimelineMarker> collection, Resources resources, ISkipStrategy<TimelineMarker> skipStrategy, Context context, String controlbarTimelineFg) {
		// The two-argument constructor leaves skipStrategy, context and controlbarTimelineFg null.
		// Context is needed for layout markers, and controlbarTimelineFg is read for resource
		// markers.
		this(collection, resources);
		this.skipStrategy = skipStrategy;
		this.context = context;
		this.controlbarTimelineFg = controlbarTimelineFg;
	}

	public TimelineMarkersDrawable(List<TimelineMarker> collection, Resources resources) {
		this.collection = collection;
		this.resources = resources;
	}

	static public Bitmap loadBitmapFromView(View v)
	{
		// Unspecified measure specs let the view take its wrap-content size.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The bitmap size equals the measured size; Bitmap.createBitmap throws if either dimension
		// is zero.
		Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.draw(canvas);

		return bitmap;
	}


	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		setWidth(bounds.width());
		// The width is recorded even when nothing is drawn. Zero-sized bounds or a null list end
		// the draw before the cache is built.
		if (bounds.width() <= 0 || bounds.height() <= 0 || collection == null) return;

		// skipItemsFrom receives the bounds, so the thinned list is computed once per bounds and
		// reused on later draws.
		if (skippedCollection == null) {
			if (skipStrategy != null)
				skippedCollection = 
				Iterables.monoFrom(skipStrategy.skipItemsFrom(collection, bounds))
						 .toConcurrentLinkedQueue();
			else  
				skippedCollection = Iterables.monoFrom(collection).toConcurrentLinkedQueue();
		}

		if (skippedCollection == null) return;


		canvas.drawColor(0);
		Rect r = new Rect();
		int imageResourceId = 0;
		Bitmap imageBitmap = null;
		Drawable image = null;
		int width = 0;
		int height = 0;
		int x, y = 0;

		Iterator<TimelineMarker> iterator = skippedCollection.iterator();
		while(iterator.hasNext()) {
			TimelineMarker item = iterator.next();

			// update image if it's changed between the visible markers
			if (item.getImageBitmap() != imageBitmap || item.getImageResource() != imageResourceId || item.isView() == true) {
				try {
					if (image != null) {
						image = null;
					}
					imageResourceId = item.getImageResource();
					imageBitmap = item.getImageBitmap();
					// A bitmap takes priority; otherwise isView() chooses between a drawable
					// resource and an inflated layout.
					if (item.getImageBitmap() == null) {
						if (!item.isView()) {
							image = resources.getDrawable(imageResourceId);

							if (!controlbarTimelineFg.equals("")) {
								final Drawable wrappedDrawable = DrawableCompat.wrap(image);
								wrappedDrawable.mutate();
								DrawableCompat.setTint(wrappedDrawable, Color.parseColor(DivaUtil.transformIntoAndroidColor(controlbarTimelineFg)));
								image = wrappedDrawable;
							}
						} else {
							//View to add
							View viewToAdd = null;
							if (!dictionaryViews.containsKey(imageResourceId)) {
								dictionaryViews.put(imageResourceId, ((LayoutInflater)context.getSystemService
										(Context.LAYOUT_INFLATER_SERVICE)).inflate(imageResourceId, null));
							}
							//Now I'm sure the dictionaryViews will have a view to add

							if (item.getClassCreator() != null)
								viewToAdd = item.getClassCreator().createView(dictionaryViews.get(imageResourceId), item);

							// A missing creator or a null result leaves image null, so that marker
							// is not drawn.
							if (viewToAdd != null) {
								Bitmap resultPng = loadBitmapFromView(viewToAdd); // generated from view
								image = new BitmapDrawable(resources, resultPng);
							}
						}
					} else {
						image = new BitmapDrawable(resources, imageBitmap);
					}

					if (image != null) {
						width = image.getIntrinsicWidth();
						height = image.getIntrinsicHeight();
						// A missing intrinsic size falls back to the bounds height for both
						// dimensions, which gives a square image as tall as the drawable.
						if (height <= 0) {
							height = bounds.height();
						}
						if (width <= 0) {
							width = bounds.height();
						}
					}
				} catch (Resources.NotFoundException e) {
					image = null;
					width = 0;
					height = 0;
				}
			}

			if (image != null) {
				y = (bounds.height() - height) / 2;
				// The position is a fraction of the width. At position 0.5, with bounds 400 wide
				// and an image 20 px wide, x = 200 - 10 = 190.
				x = (int) ((item.getPosition() * bounds.width()) - width / 2);
				r.set(x, y, x + width, y + height);
				image.setBounds(r);
				image.draw(canvas);
			}
		}
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Drops the cached list so the next draw applies the skip strategy to the new bounds.
		skippedCollection = null;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		// Reports TRANSPARENT, and the alpha and colour filter setters above ignore their
		// arguments.
		return PixelFormat.TRANSPARENT;
	}

	private void setWidth(int width) {
		if (this.width != width)
			this.width = width;
	}

	public int getWidth() {
		return this.width;
	}
}

/*
 * An ImageView whose content and look are bound through string properties. setSource loads a
 * bitmap from a URL on a thread pool through an HttpBitmapProvider, then sets it on the UI thread.
 * Scalable views first scale it to the "header_height" dimension and crop it to the screen width.
 * A failed load records the URL and publishes "Error" on the property-changed subject. Clicks run
 * a command with no argument, while a tap command receives the touch point as fractions of the
 * view size. The subject is created lazily by onPropertyChanged, so size and error notices go out
 * only after that call.
 */
package com.renrovo.commons.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.DirectProvider;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.interactive.HttpBitmapProvider;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.util.DivaUtil;

import androidx.core.graphics.drawable.DrawableCompat;

public class BindableImageView extends ImageView implements View.OnClickListener, INotifyPropertyChanged {

	private ICommand onClick = ICommand.empty;
	private ICommand onTap = ICommand.empty;
	private boolean disposed;
	private String source;
	private String color;

	private String colorIcon;
	private String selectedColor;
	/**
	 * Null until onPropertyChanged is first called and again after dispose; every publisher checks
	 * for null.
	 */
	private ISubject<String> propertyChanged;
	private String urlError;
	private boolean errorRaised;
	private Context context;
	private HttpBitmapProvider httpBitmapProvider;
	private IContentProvider<Bitmap> provider;
	private boolean isScalableImageView;
	/**
	 * Holds the last value given to setResource; only an Integer or a Bitmap changes what is
	 * shown.
	 */
	private Object currentResId;
	private Drawable currentDrawable;
	private Bitmap currentBitmap;
	/**
	 * For scalable views, the last loaded bitmap before scaling.
	 */
	private Bitmap bitmap;
	
	public BindableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		httpBitmapProvider = new HttpBitmapProvider();
		httpBitmapProvider.setConnectionTimeout(10000);
		httpBitmapProvider.setReadTimeout(30000);
		provider = new DirectProvider<Bitmap>(httpBitmapProvider);
	}
	
	public BindableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		httpBitmapProvider = new HttpBitmapProvider();
		httpBitmapProvider.setConnectionTimeout(10000);
		httpBitmapProvider.setReadTimeout(30000);
		provider = new DirectProvider<Bitmap>(httpBitmapProvider);
	}


	public void setIsScalableImageView(boolean value) {
		this.isScalableImageView = value;
	}
	
	public String getSource() {
		return source;
	}

	//async
	public void setSource(final String value) {
		source = value;
		loadImage();
	}
	
	private void loadImage() {

		ThreadPoolScheduler.instance.schedule(new Runnable(){
			
			// Captured when the task is scheduled, so a later setSource does not change the URL
			// this task loads.
			final String runnableSource = source; 
			@Override
			public void run() {
				// Loads runnableSource, the URL this task was scheduled with.
				Exceptional<Bitmap> result = provider.getContent(runnableSource);
				if (result.hasValue()) {
					// View methods must run on the UI thread, so the loaded bitmap is posted
					// there.
					UiThreadScheduler.instance.schedule(new Runnable() {
						@Override
						public void run() {
							if(isScalableImageView ){
								BindableImageView.this.bitmap = result.value();
								setImageBitmap(
										scaleBitmap(
												result.value() 
												, "header_height" 
												, ""
												, "" 
												, true) );
							}else
								setImageBitmap(result.value());
						}
					});
				} else {
					// Runs on the pool thread, so the "Error" notice is published from a
					// background thread, not the UI thread.
					urlError = runnableSource;
					if (propertyChanged!=null)
						propertyChanged.onNext("Error");
				}
			}
		});
	}


	/**
	 * Reads the height limit from the dimen resource named by sMaxHeightName and, when a
	 * top-bottom margin name is given, subtracts twice that margin. Images taller than the limit
	 * are scaled to it with their aspect ratio kept. When cut is true, anything wider than the
	 * screen is cropped to the screen width, keeping the right-hand part.
	 */
	private Bitmap scaleBitmap(Bitmap value, String sMaxHeightName, String marginLeftRight, String marginTopBottom, boolean cut) {
		//get the new max resource size
		int id = context.getResources().getIdentifier(sMaxHeightName, "dimen", context.getPackageName());
		int maxHeight = context.getResources().getDimensionPixelSize(id);
		if(!marginTopBottom.equals("") )
		{
			//esoteric proceeding to evaluate margin dimension
			int idM = context.getResources().getIdentifier(marginTopBottom, "dimen", context.getPackageName());
			// The shift doubles the margin, covering both top and bottom; a margin of 8 px removes
			// 16 px from the height limit.
			int dimenM = context.getResources().getDimensionPixelSize(idM)<<1;
			
			//cutting the max height in base a the dimension of margin
			maxHeight= maxHeight - dimenM;
		}
		
		//get the getWidth() of the device
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();

		//get the old max resource size
		int height = value.getHeight();
		if (height > maxHeight) {
			// Keeps the aspect ratio, truncated to int. For example, a 1200x800 bitmap with a 400
			// limit gets width 1.5*400 = 600; on a 480 px wide screen with cut, the crop starts at
			// x = 600-480 = 120.
			int newWidth = (int)((float)value.getWidth()/(float)value.getHeight()*maxHeight);
			// Compares newWidth with the screen, so the crop x is never negative.
			if(newWidth>width)
			{
				value = Bitmap.createScaledBitmap(value, newWidth, maxHeight, false);
				if(cut)
					value = Bitmap.createBitmap(value, newWidth-width, 0, width,maxHeight);
			}else
				value = Bitmap.createScaledBitmap(value, newWidth, maxHeight, false);
		}else
		{
			// Not taller than the limit: no scaling, only a right-aligned crop when it is wider
			// than the screen and cut is set.
			if(value.getWidth()>width && cut)
				value = Bitmap.createBitmap(value, value.getWidth()-width, 0, width,value.getHeight());
		}
		
		return value;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public String getError() {
		return urlError;
	}
	
	public ICommand getClick() {
		return onClick;
	}

	/**
	 * A null command also turns off clickability and removes the listener; a non-null one turns
	 * both back on.
	 */
	public void setClick(ICommand value) {
		if (value==null){
			this.setClickable(false);
			this.setOnClickListener(null);
			this.onClick = ICommand.empty; 
		}
		else{
			this.setClickable(true);
			this.setOnClickListener(this);
			this.onClick = value;
		}
	}

	public ICommand getTap() {
		return this.onTap;
	}
	
	public void setTap(ICommand value) {
		// The empty command makes handleTap return false, so touches fall through to normal
		// handling.
		if (value==null)
			this.onTap = ICommand.empty;
		else
			this.onTap = value;
	}
	
	@Override
	public void onClick(View fromView) {
		if (onClick.canExecute(null)) onClick.execute(null);
	}

	
	@Override
	public void dispose() {
		// Repeat calls do nothing.
		if (disposed) 
			return;
		disposed = true;
		if (propertyChanged!=null)
			propertyChanged.dispose();
		propertyChanged = null;
		onClick = null;
	}

	@Override
	public IObservable<String> onPropertyChanged() {
		if (propertyChanged==null) 
			propertyChanged = new Subject<String>();
		return propertyChanged;
	}	
	
	@Override 
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		if (disposed) return;
		if (propertyChanged == null) return;
		// Width and Height are published separately, each only when that dimension changed.
		if (w!=oldW) propertyChanged.onNext("Width");
		if (h!=oldH) propertyChanged.onNext("Height");
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When handleTap returns true, the event does not reach the standard ImageView touch
		// handling.
		return handleTap(event) || super.onTouchEvent(event);
	}
	
	public void setBitmap(Bitmap value){
		currentBitmap = value;
		this.setImageBitmap(value);
		this.invalidate();
	}
	
	public Bitmap getBitmap(){
		return currentBitmap;
	}
	
	public void setDivaDrawable(Drawable d){
		currentDrawable = d;
		this.setImageDrawable(d);
		this.invalidate();
	}
	
	
	public Drawable getDivaDrawable(){
		return currentDrawable;
	}
	
	public void setResource(Object resId){
		currentResId = resId;
		// An Integer is used as a resource id. A Bitmap is scaled against "menu_height" minus the
		// doubled "marginTopBottom", without cropping.
		if(currentResId instanceof Integer){
			this.setImageResource((Integer)currentResId);
			this.invalidate();
		}else if(currentResId instanceof Bitmap){
			setImageBitmap(scaleBitmap((Bitmap)currentResId
					,"menu_height"
					,"marginLeftRight"
					,"marginTopBottom"
					,false));
		}
	}
	
	public Object getResource(){
		return currentResId;
	}
	
	public void setWidth(int value) {
		// Needs layout params to be set already; the width is compared with the current laid-out
		// width, not with the params.
		if(value != getWidth()) { 
			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.width = value;
			this.setLayoutParams(params);
		}
	}
	
	public void setHeight(int value) {
		if(value != getHeight()) {
			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.height = value;
			this.setLayoutParams(params);
		}
	}
	
	private boolean handleTap(MotionEvent event) {
		// Compares by reference against the shared empty command.
		if (onTap != ICommand.empty) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// Coordinates become fractions of the view size; a touch at x = 50 on a 200 px
					// wide view gives 0.25.
					float percentX = event.getX() /  this.getWidth();
					float percentY = event.getY() / this.getHeight();
					float[] point = new float[]{percentX, percentY};
					if (onTap.canExecute(point))
						onTap.execute(point);
					// ACTION_DOWN is consumed even when canExecute refuses; every other action
					// returns false.
					return true;
			}
		}
		return false;
	}

	public void setDivaBackgroundColor(String value){
		color =value;
		// The stored string is converted by DivaUtil first; Color.parseColor throws
		// IllegalArgumentException if the result is not a color it recognises.
		this.setBackgroundColor(Color.parseColor(DivaUtil.transformIntoAndroidColor(color)));
	}
	
	public String getDivaBackgroundColor(){
		return color== null ? null : color;
	}
	
	public void setDivaBackgroundIcon(String value){
		colorIcon =value;
	}

	public String getDivaBackgroundIcon(){
		return colorIcon== null ? null : colorIcon;
	}
	
	public void setDivaBackgroundSelected(String value){
		this.selectedColor = value;
	    
		// The first state set that matches wins. Pressed, selected and focused use the selected
		// color, and the empty set matches everything else with the icon color, so
		// setDivaBackgroundIcon must be called first.
		ColorStateList colors = new ColorStateList(new int[][]{
		        new int[]{android.R.attr.state_pressed},	//1
		        new int[]{android.R.attr.state_selected}, 	//2
		        new int[]{android.R.attr.state_focused},	//3
		        new int[]{}									//4
		   },
		   new int[]{
				   Color.parseColor(DivaUtil.transformIntoAndroidColor(this.selectedColor)), //1
				   Color.parseColor(DivaUtil.transformIntoAndroidColor(this.selectedColor)), //2
				   Color.parseColor(DivaUtil.transformIntoAndroidColor(this.selectedColor)), //3
				   Color.parseColor(DivaUtil.transformIntoAndroidColor(colorIcon)), //4	   
		   });
		
		// Tints the drawable already shown; mutate keeps the tint from spreading to other users of
		// the same drawable state.
		Drawable drawable = getDrawable();
		drawable = DrawableCompat.wrap(drawable);
		drawable.mutate();
		DrawableCompat.setTintList(drawable, colors);
		this.setImageDrawable(drawable);
	}
	

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Redraws so the tint for the new state appears.
		this.invalidate();
	}
	
	public String getDivaBackgroundSelected(){
		return this.selectedColor == null ? null : this.selectedColor;
	}

}

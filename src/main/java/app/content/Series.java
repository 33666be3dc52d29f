/*
 * Series content item whose anchor collection holds the episodes of one series chosen from the
 * listed series. postLoad finds the anchor's title in the series list, then writes series id,
 * brand id, resolved id, series title and content type onto each anchored episode. Parcelling
 * appends the list, genres and anchor after the ContentItem fields.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Series extends ContentItem {

	/**
	 * One entry of the series list, parcelled as id, title and number in the same order its Parcel
	 * constructor reads them.
	 */
	public static class SeriesItem implements Parcelable {
		@SerializedName("seriesNumber") private int mSeriesNumber;
		@SerializedName("id") private String mId;
		@SerializedName("title") private String mTitle;

		public SeriesItem() {}

		public String getId() {
			return mId;
		}

		public String getTitle() {
			return mTitle;
		}

		@Override public int describeContents() {
			return 0;
		}

		@Override public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mId);
			dest.writeString(mTitle);
			dest.writeInt(mSeriesNumber);
		}

		public static final Parcelable.Creator<SeriesItem> CREATOR = new Parcelable.Creator<SeriesItem>() {
		    @Override public SeriesItem createFromParcel(Parcel in) {
		        return new SeriesItem(in);
		    }

		    @Override public SeriesItem[] newArray(int size) {
		        return new SeriesItem[size];
		    }
		};

		public SeriesItem(Parcel parcel) {
			mId = parcel.readString();
			mTitle = parcel.readString();
			mSeriesNumber = parcel.readInt();
		}
	}

	@SerializedName("series")	private List<SeriesItem> mSeries;
	@SerializedName("genres")	private String mGenres;
	@SerializedName("anchor")	private ItemCollection mAnchoredSeries;

	@Override
	public int getDuration() {
		return 0;
	}

	@Override
	public String getImageUrl() {
		return mGenres;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public boolean isNew() {
		return false;
	}

	/**
	 * Runs the parent's postLoad first. mSeries, mAnchoredSeries and every item id must be
	 * non-null or a NullPointerException follows. If no entry matches the anchor id, episodes get
	 * a null series title.
	 */
	@Override public void postLoad() {
		super.postLoad();

		String seriesTitle = null;
		for (SeriesItem seriesItem : mSeries) {
			if (seriesItem.getId().equals(mAnchoredSeries.getId())) {
				seriesTitle = seriesItem.getTitle();
				break;
			}
		}

		for (ItemCollection.MediaItem item : getAnchoredSeries().getItems()) {
			item.setExtras(app.content.ContentType.BRAND);
			// The anchor's id becomes each episode's series id, while the outer item's id becomes
			// its brand id.
			item.setSeriesId(getAnchoredSeries().getId());
			item.setBrandId(getId());
			item.setResolvedId(getTitle());
			item.setSeriesTitle(seriesTitle);
		}
	}

	public ItemCollection getAnchoredSeries() {
		return mAnchoredSeries;
	}
	public List<SeriesItem> getSeries() {
		return mSeries;
	}

	/**
	 * Order must match the Parcel constructor: parent fields, the typed list, genres, then the
	 * anchor.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(mSeries);
		dest.writeString(mGenres);
		dest.writeParcelable(mAnchoredSeries, flags);
	}

	public static final Parcelable.Creator<Series> CREATOR = new Parcelable.Creator<Series>() {
	    @Override public Series createFromParcel(Parcel in) {
	        return new Series(in);
	    }

	    @Override public Series[] newArray(int size) {
	        return new Series[size];
	    }
	};

	public Series(Parcel parcel) {
		super(parcel);

		// createTypedArrayList reads back what writeTypedList wrote, in the same position in the
		// stream.
		mSeries = parcel.createTypedArrayList(SeriesItem.CREATOR);
		mGenres = parcel.readString();
		mAnchoredSeries = parcel.readParcelable(ItemCollection.class.getClassLoader());
	}
}

/*
 * Fills a horizontal related-items strip inside a given view and hides the loading spinner once a
 * non-empty list arrives. It also acts as the adapter's owner, whose clear() runs before each
 * launch.
 */
package app.assetdetails;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;

import app.content.DiscoveryFeedItem;

import java.util.List;

public class MoreLikeThisSection implements View.OnClickListener {

    public static final String TAG = MoreLikeThisSection.class.getSimpleName();
    public RecyclerView recyclerView;
    public View spinner;
    public MoreLikeThisAdapter adapter;
    public List<DiscoveryFeedItem> items;

    public MoreLikeThisSection(View content){
        bindViews(content);
    }

    public final void bindViews(View v){
        recyclerView = (RecyclerView) v.findViewById(R.id.mlt_list);
        spinner = v.findViewById(R.id.loading_spinner);
    }

    /**
     * A null or empty list returns early and leaves the spinner showing. The adapter is created
     * only on the first non-empty call, so later calls reattach it with the first list and source.
     */
    public void showItems(List<DiscoveryFeedItem> relatedItems, String source) {

        if(relatedItems == null || relatedItems.isEmpty()){
            return;
        }
        spinner.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        if(adapter == null){
            items = relatedItems;
            adapter = new MoreLikeThisAdapter(this, items, source);
        }

        recyclerView.setAdapter(adapter);
    }

    public void clear() {
    }

    @Override
    public void onClick(View view) {

    }
}

/*
 * Shows an information screen that the start screen pushes onto the back stack; its okay button
 * and the header close button both pop it, returning to the screen beneath.
 */
package pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.HeaderBar;

public class PairingWhatYouGetFragment extends PairingBaseFragment {

    /**
     * Click listener for okay button to dismiss.
     */
    private void onDoneClick(View view){
        dismissFragment();
    }

    public final void dismissFragment() {
        // Pops inclusively by the back-stack name addFragment gives this class, removing this
        // entry and any above it; this works only because the screen was added with addToBackStack
        // set to true.
        getParentFragmentManager().popBackStack(PairingWhatYouGetFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Sets up buttons listeners
     */
    public final void setupButtons(){
        contentView.findViewById(R.id.btn_okay).setOnClickListener(view->onDoneClick(view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // avoid inflating layout if view to reuse exists
        super.onCreateView(inflater, container, savedInstanceState);
        if(contentView != null){
            return contentView;
        }

        contentView = inflater.inflate(R.layout.yv_pairing_what_you_get, container, false);
        setupButtons();

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // handle header close handler
        HeaderBar headerBar = contentView.findViewById(R.id.header_bar);
        // Replaces the base class's finish-on-close, so closing here leaves only this screen
        // instead of ending the whole activity.
        headerBar.setCloseHandler(()->dismissFragment());

    }

}

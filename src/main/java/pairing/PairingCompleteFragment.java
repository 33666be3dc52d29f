/*
 * The final pairing screen, whose only control is a done button that finishes the hosting
 * activity. The view is inflated once and reused on later onCreateView calls.
 */
package pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bt.btsport.R;

public class PairingCompleteFragment extends PairingBaseFragment {

    public PairingCompleteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (contentView != null) {
            return contentView;
        }

        contentView = inflater.inflate(R.layout.yv_pairing_complete, container, false);
        bindDoneButton();

        return contentView;
    }

    public final void bindDoneButton() {
        contentView.findViewById(R.id.btn_done).setOnClickListener(this::onDoneClicked);
    }

    private void onDoneClicked(View view) {
        // getActivity() returns null once the fragment is detached, so this needs clicks to arrive
        // only while the fragment is attached.
        getActivity().finish();
    }
}

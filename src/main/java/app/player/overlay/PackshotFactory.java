/*
 * Maps a row's layout resource id to the click target that drives its packshot. Layouts whose
 * packshot is a custom view return the view with id packshot, cast to its class. Card, round, tile
 * and view-all layouts instead wrap the whole row view in a new holder.
 */
package app.player.overlay;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.AssetPackshotView;
import com.bt.tve.otg.widgets.ChannelPackshotView;
import com.bt.tve.otg.widgets.MyTvCard;
import com.bt.tve.otg.widgets.PackshotView;
import com.bt.tve.otg.widgets.RoundPackshotHolder;
import com.bt.tve.otg.widgets.TilePackshotHolder;

import app.overlay.PackshotClickTarget;
import app.overlay.ToolbarItemHolder;

public class PackshotFactory {

    public static PackshotClickTarget createPackshot(View view, int layoutId) {
        PackshotClickTarget packshotHolder;
        switch (layoutId) {
            // Three channel layouts share the channel packshot view; the cast throws if that id
            // holds another view type, and a missing id yields null.
            case R.layout.channel_packshot :
            case R.layout.tvchannel_medium :
            case R.layout.tvchannel_small :
                packshotHolder = (ChannelPackshotView) view.findViewById(R.id.packshot);
                break;
            case R.layout.mlt_upnext_item :
                packshotHolder = (PackshotView) view.findViewById(R.id.packshot);
                break;
            case R.layout.mytv_tile :
                packshotHolder = new MyTvCard(view);
                break;
            case R.layout.recorded_packshot:
                packshotHolder = (AssetPackshotView) view.findViewById(R.id.packshot);
                break;
            case R.layout.roundmenu_card:
                packshotHolder = new RoundPackshotHolder(view);
                break;
            case R.layout.tilemenu_card:
                packshotHolder = new TilePackshotHolder(view);
                break;
            case R.layout.view_all_medium:
            case R.layout.view_all_small:
            case R.layout.view_all_tile:
                packshotHolder = new ToolbarItemHolder(view);
                break;
            // Layouts not listed above fall back to a plain PackshotView lookup by the same id.
            default :
                packshotHolder = (PackshotView) view.findViewById(R.id.packshot);
                break;
        }
        return packshotHolder;
    }
}

/*
 * Inserts one row into a content provider's broadcaster_ids table, whose authority the caller
 * supplies. The row holds the calling app's package name and the AES-encrypted aid. A null or
 * blank aid sends nothing, and any exception is caught so callers never see a failure.
 */
package de.ixravan.util.android;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public class AIDSender {
    private static final String KEY_PACKAGE_NAME = "packagename";
    private static final String KEY_AID = "aid";

    public static void sendAidToVirtualMeterApp(Context context, String aid, String contentProviderAuthority) {
        try {
            if (aid != null && aid.trim().length() > 0) {
                ContentValues values = new ContentValues();

                values.put(KEY_PACKAGE_NAME, context.getApplicationContext().getPackageName());
                // encodeStringAES returns null when encryption fails, so the stored aid value can
                // be null.
                values.put(KEY_AID, AESHelper.encodeStringAES(aid));

                context.getContentResolver().insert(Uri.parse("content://" + contentProviderAuthority + "/broadcaster_ids"), values);
            }
        } catch (Exception exception) {
            exception.getMessage();
        }
    }
}

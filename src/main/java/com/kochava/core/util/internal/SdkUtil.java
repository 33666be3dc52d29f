/*
 * Encodes a list of capability numbers as a bitmask. fillBitmask spreads the capabilities over
 * 32-bit groups, each held in a long. buildCapabilityString calls it on a fresh list and joins the
 * groups as decimal numbers separated by commas.
 */
package com.kochava.core.util.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility for SDK specific content.
 */
@AnyThread
public final class SdkUtil
{
    /**
     * Sets one bit per capability, grouped into 32-bit blocks stored in the list of longs.
     */
    public static void fillBitmask(final List<Integer> capabilities, final List<Long> bitmasks)
    {
        for (final int capability : capabilities) {
            // For example, capability 37 falls in group 1, bit 5, and adds 32 to the second long.
            // Only the low 32 bits of each long are used, and a repeated capability changes
            // nothing because the bits are ORed.
            final int groupIndex = capability / 32;
            final int bitIndex = capability % 32;
            final long capabilityBitmaskContent = 1L << bitIndex;

            // The list is padded with zeros up to the needed group, so a single capability 70
            // gives [0, 0, 64].
            while (groupIndex >= bitmasks.size()) {
                bitmasks.add(0L);
            }
            bitmasks.set(groupIndex, capabilityBitmaskContent | bitmasks.get(groupIndex));
        }
    }

    /**
     * Builds the Capability bitmask string.
     *
     * @param capabilities the List of capabilities.
     * @return a not null string.
     */
    public static String buildCapabilityString(@NonNull final List<Integer> capabilities)
    {
        final List<Long> capabilityBitmaskGroups = new ArrayList<>();

        fillBitmask(capabilities, capabilityBitmaskGroups);

        // An empty capability list gives "0". Otherwise each group is written in decimal, so [0,
        // 33] gives "1,2".
        if (capabilityBitmaskGroups.isEmpty()) {
            return "0";
        } else {
            final StringBuilder bitmaskString = new StringBuilder();
            for (int i = 0; i < capabilityBitmaskGroups.size(); ++i) {
                bitmaskString.append(capabilityBitmaskGroups.get(i));
                if (i < capabilityBitmaskGroups.size() - 1) {
                    bitmaskString.append(",");
                }
            }
            return bitmaskString.toString();
        }
    }
}

/*
 * Stand-in for the content feed SDK's row factory (com.bytedance.sdk.dp.proguard.holder.ItemFactory,
 * not served): the holder for one list entry, or null to leave it out.
 */
package com.bytedance.sdk.dp.proguard.holder;

import androidx.annotation.Nullable;

public interface ItemFactory {
    @Nullable
    BaseItemHolder createItemHolder(@Nullable Object item);
}

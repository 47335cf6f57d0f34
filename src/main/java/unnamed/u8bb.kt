package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

/** The refresh layout as its refresh and load-more listeners receive it. */
typealias u8bb = RefreshLayout

package unnamed

import com.common.ct.bean.SoundIndicator
import com.common.ct.bean.SoundTypeListBean
import com.garrilix.common.network.ApiRequestHelper

/** The charging sounds' backend calls. */
class SoundRepository {
    /** The sound categories (tabs). */
    fun fetchSoundIndicators(callback: ResultCallback<SoundIndicator>) {
        ApiRequestHelper.create(this).requestSoundIndicators(callback)
    }

    /** Page [page] (from "0") of category [id], [ps] sounds a page. */
    fun fetchSoundTypes(id: String, page: String, ps: String, callback: ResultCallback<SoundTypeListBean.Result>) {
        ApiRequestHelper.create(this).requestSoundTypes(id, page, ps, callback)
    }
}

package com.common.ct.bean

/**
 * One page of a sound category's list. code "2000" says the page is past the end (nothing more).
 */
class SoundTypeListBean(val result: Result = Result()) {
    class Result(val data: Data = Data()) {
        class Data(val code: String = "", val list: List<Data_2>? = null) {
            class Data_2(
                val id: String = "",
                val title: String = "",
                val audiourl: String = "",
                var isPlay: Boolean = false
            )
        }
    }
}

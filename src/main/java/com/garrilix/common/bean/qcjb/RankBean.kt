package com.garrilix.common.bean.qcjb

/** One row of the idiom ranking: the user's name, avatar and the level reached. */
class RankBean(var name: String? = null, var head_img: String? = null, var pass: String? = null)

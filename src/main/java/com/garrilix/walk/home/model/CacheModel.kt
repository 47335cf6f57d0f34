package com.garrilix.walk.home.model

/** The step page's cache of its last answers (made with the page; the answers are not kept). */
class CacheModel

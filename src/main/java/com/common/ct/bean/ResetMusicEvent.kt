package com.common.ct.bean

/**
 * 重置音乐播放状态
 */
class ResetMusicEvent

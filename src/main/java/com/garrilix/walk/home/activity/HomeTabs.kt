package com.garrilix.walk.home.activity

import androidx.fragment.app.Fragment
import com.common.ct.ui.fragment.ToolSoundFragment
import com.common.setting.ui.fragment.ToolUserFragment
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.walk.home.fragment.HomeStepFragment
import com.garrilix.walk.home.fragment.MineFragment
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.NewsRewardFragment
import unnamed.AppConfigHolder

/** The home page's tabs: the config's tab ids and the screen that each one shows. */
object HomeTabs {

    /** The home page: steps, the charging row and the tasks. */
    const val ID_HOME = 1

    /** The step tasks' page. */
    const val ID_STEP = 2

    /** The "Me" page. */
    const val ID_MINE = 5

    /** The red-envelope page, which the floating task list looks for by this id. */
    const val ID_RED_ENVELOPE = 21

    /** The idiom crossword. */
    const val ID_ANSWER = 3

    /** The idiom home: the challenge, the wallet, the game tasks and the ranking. */
    const val ID_ANSWER_HOME = 4

    /** The charging-sound tool. */
    const val ID_SOUND = 31

    /** The settings page of tools (charging sounds, wallpapers, cache). */
    const val ID_TOOLS = 32

    /** The content feed's news, with the floating reward bubble. */
    const val ID_NEWS = 14

    /** Tabs shown until the server's config has been read. */
    @JvmStatic
    fun defaults(): List<AppConfigHolder.Tab> = listOf(tab(1, "首页"))

    /** The screen for a tab id, or null for an id that this build has no screen for. */
    @JvmStatic
    fun fragmentFor(id: Int): Fragment? = when (id) {
        ID_HOME -> NewHomeStepFragment()
        ID_STEP -> HomeStepFragment()
        ID_ANSWER -> AnswerIdiomNewFragment()
        ID_ANSWER_HOME -> AnswerHomeFragment()
        ID_MINE -> MineFragment()
        ID_NEWS -> NewsRewardFragment()
        ID_SOUND -> ToolSoundFragment()
        ID_TOOLS -> ToolUserFragment()
        else -> null
    }

    private fun tab(id: Int, name: String) = AppConfigHolder.Tab().also { it.id = id; it.name = name }
}

/*
 * Robolectric tests of the me tab. They check the login state read from stored account data, the
 * unread badge, and the night-mode skin toggle. They also check each row's router path and that a
 * reading preference result reaches the bookstore.
 */
package app.index.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.novel.basic.common.EventBus
import app.novel.bookstore.widget.BannerIndicator
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.NovelApplication
import com.lanlatra.novel.bookstorePage
import com.lanlatra.novel.lastRoute
import com.lanlatra.novel.launchMain
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.readyBookstorePage
import com.lanlatra.novel.settle
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.texts
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MeFragmentTest {

    /**
     * showTab(2) returns the me page; settling afterwards lets it finish its first work before its
     * views are read.
     */
    private fun me(activity: MainActivity) = (activity.showTab(2) as MeFragment).also { settle(100) { false } }

    private fun MeFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** What a sign-in, outside this code, leaves behind. */
    private fun signIn() {
        // Mode 0 is private mode, and commit writes synchronously, so the user data is stored
        // before the event goes out.
        NovelApplication.instance.getSharedPreferences("account", 0).edit()
            .putString("user", """{"userId":"u1","displayId":"10086","userInfo":{"nickname":"书虫"}}""").commit()
        EventBus.getDefault().post(User.getInstance())
    }

    @Test
    fun showsTheLoggedOutStateThenTheSignedInUser() {
        val me = me(launchMain())
        // The logged-out prompt is shown before any sign-in.
        assertTrue("请登录" in me.requireView().texts())
        signIn()
        assertTrue(me.requireView().texts().containsAll(listOf("书虫", "ID:10086")))
    }

    @Test
    fun unreadBadgeHidesAtZeroAndShows99PlusOver99() {
        val me = me(launchMain())
        val badge = me.requireView().findViewById<TextView>(R.id.tv_notify_num)
        // Each pair is a count and the expected text, where null means hidden: 0 is hidden, 1 and
        // 99 show as they are, and 100 is capped to 99+.
        for ((count, shown) in listOf(0 to null, 1 to "1", 99 to "99", 100 to "99+")) {
            me.setNotifyCount(count)
            assertEquals(shown, if (badge.visibility == View.VISIBLE) badge.text.toString() else null)
        }
    }

    @Test
    fun nightButtonSwitchesTheSkinAndRecoloursTheBannerDots() {
        val activity = launchMain()
        val page = activity.readyBookstorePage()
        settle(200) { false }
        // The indicator config of the banner in row 2 holds the selected dot colour that the skin
        // sets.
        val dots = ((page.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView as Banner<*, *>).indicator as BannerIndicator).indicatorConfig
        // Reads entry 5 of the given skin's typed array, the value compared with the selected dot
        // colour.
        fun dotColour(skin: Int) = activity.resources.obtainTypedArray(skin).getColor(5, 0)
        val button = me(activity).requireView().findViewById<View>(R.id.ib_night_mode)
        // The first click selects the button and applies night; the second clears it and returns
        // to light.
        button.performClick()
        assertTrue(button.isSelected)
        assertEquals(dotColour(R.array.skin_night), dots.selectedColor)
        button.performClick()
        assertFalse(button.isSelected)
        assertEquals(dotColour(R.array.skin_light), dots.selectedColor)
    }

    @Test
    fun rowsOpenTheirRoutesAndMyCommentNeedsALogin() {
        val activity = launchMain()
        val me = me(activity)
        // Before sign-in, both the header background and my comment lead to login.
        for ((id, path) in listOf(
            R.id.ib_msg to "/user/message_center", R.id.iv_bg_top to "/user/login", R.id.tv_my_comment to "/user/login",
            R.id.tv_setting to "/common/setting", R.id.tv_download to "/bookshelf/book_download_manger",
            R.id.tv_skin_change to "/common/skin", R.id.tv_findbook to "/search/add_findbook", R.id.tv_help to "/user/help",
            R.id.tv_history to "/bookshelf/book_read_history"
        )) {
            me.click(id)
            assertEquals(path, lastRoute().path)
        }
        // After sign-in, the head image opens user info, and my comment opens the review page with
        // the stored user id.
        signIn()
        me.click(R.id.iv_head_image)
        assertEquals("/user/info", lastRoute().path)
        me.click(R.id.tv_my_comment)
        assertEquals("/comment/book_review", lastRoute().path)
        assertEquals("u1", lastRoute().extras.getString("user_id"))
        me.click(R.id.tv_about)
        assertEquals("/webbrowser/main", lastRoute().path)
        val url = Uri.parse(lastRoute().extras.getString("url"))
        // The about page URL carries the channel, platform and version as query parameters.
        assertEquals(listOf("official", "android", "1.0.0"), listOf("channel", "platform", "version").map(url::getQueryParameter))
        // The more-books image switches back to the bookstore tab.
        me.click(R.id.iv_image_more_books)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tab0")!!.isVisible)
    }

    @Test
    fun readingPrefResultPostsTheGenderAndTheBookstoreFollows() {
        val activity = launchMain()
        val me = me(activity)
        // Registers a route for the reading preference path, so the click can start an activity
        // for a result.
        ARouter.getInstance().addRouteGroup {
            it["/user/reading_pref"] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/user/reading_pref", "user", null, -1, Int.MIN_VALUE)
        }
        me.click(R.id.tv_read_pref)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(100, request.requestCode)
        // Returning gender 2 must leave ReadingPref(2) as the sticky event.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("gender", 2))
        assertEquals(ReadingPref(2), EventBus.getDefault().getStickyEvent(ReadingPref::class.java))
        activity.showBookStore()
        settle(200) { false }
        // After switching back, the bookstore shows the page of type 2.
        assertEquals(2, activity.bookstorePage().pageType)
    }
}

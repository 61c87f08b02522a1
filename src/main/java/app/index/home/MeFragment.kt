/*
 * Runs the profile tab. onViewCreated routes clicks on the header, toolbar buttons and menu rows
 * to onClick, which opens routes through ARouter, switches skins or asks the main activity to show
 * the bookstore. Skin changes come back through onSkinChanged to keep the night button's selected
 * state in step. User events rebuild the header. The gender preference is not stored here:
 * onGenderChanged posts a ReadingPref with a true flag, and subscribers such as the bookstore
 * presenter receive it. setNotifyCount keeps the unread count so refreshUserInfo can draw it
 * again.
 */
package app.index.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.basic.util.LazyUtils
import app.novel.basic.common.EventBus
import app.novel.basic.common.UrlUtils
import app.novel.basic.common.WebURL
import app.novel.basic.ui.BaseFragment2
import app.novel.basic.util.DefaultAvatarHelper
import app.novel.basic.util.LoginHelper
import app.novel.basic.util.loadImage
import app.novel.index.skin.SkinListener
import app.novel.index.skin.SkinManager
import com.alibaba.android.arouter.launcher.ARouter
import com.hwangjr.rxbus.RxBus
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.registerEvent
import com.lanlatra.basic.util.registerWithLifecycle
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.ReadingPref
import lib.viewbinding.bindView

class MeFragment : BaseFragment2(R.layout.fragment_index_me), View.OnClickListener, SkinListener {
    private val headImage: ImageView by bindView(R.id.iv_head_image)
    private val nicknameView: TextView by bindView(R.id.tv_nickname)
    private val userIdView: TextView by bindView(R.id.tv_user_id)
    private val nightModeButton: ImageView by bindView(R.id.ib_night_mode)
    private val notifyNumView: SimpleTextView by bindView(R.id.tv_notify_num)

    /**
     * Built on first use because it needs a context; it is shown when logged out and used as the
     * placeholder while an avatar loads.
     */
    private val defaultHeadDrawable by LazyUtils.simpleLazy { DefaultAvatarHelper.createDefaultAvatar(context) }

    /**
     * Null until setNotifyCount is first called; refreshUserInfo treats null as 0.
     */
    private var unreadCount: Int? = null

    override fun onViewCreated() {
        setupToolbar(findView(R.id.ll_toolbar))
        // Only the skin named "night" selects the button; any other skin leaves it unselected.
        setNightModeSelected(SkinManager.getCurrentSkin() == "night")
        SkinManager.addSkinListener(activity, this)

        nightModeButton.setOnClickListener(this)
        setClickListener(R.id.ib_msg, this)

        setClickListener(R.id.iv_bg_top, this)
        headImage.setOnClickListener(this)
        setClickListener(R.id.tv_read_pref, this)
        setClickListener(R.id.tv_my_comment, this)
        setClickListener(R.id.tv_skin_change, this)
        setClickListener(R.id.tv_download, this)
        setClickListener(R.id.tv_findbook, this)
        setClickListener(R.id.tv_help, this)
        setClickListener(R.id.tv_setting, this)
        setClickListener(R.id.tv_history, this)
        setClickListener(R.id.tv_about, this)
        setClickListener(R.id.iv_image_more_books, this)
        // The let block returns Unit, so the elvis branch runs only when the lookup returns null.
        // An existing gender is posted again, or 0 when there is none.
        EventBus.getDefault().getStickyEvent(ReadingPref::class.java)?.let {
            onGenderChanged(it.gender)
        } ?: onGenderChanged(0)
        RxBus.get().registerWithLifecycle(this)
        registerEvent(User::class.java, userListener)
    }

    /**
     * Any User event, even one carrying null, rebuilds the header from User.getInstance() and not
     * from the event's data.
     */
    private val userListener : EventBus.Subscriber<User> = object : EventBus.Subscriber<User> {
        override fun onEvent(data: User?) {
            refreshUserInfo()
        }
    }

    private fun refreshUserInfo() {
        val user = User.getInstance()
        if (user == null) {
            nicknameView.setText("请登录")
            userIdView.setText("登录查看更多有趣的内容")
            headImage.setImageDrawable(defaultHeadDrawable)
        } else {
            userIdView.text = "ID:" + user.displayId
            nicknameView.text = user.userInfo.nickname
            // The old image is cleared before loading, and the default drawable is the placeholder
            // until the circle-cropped avatar arrives.
            headImage.setImageDrawable(null)
            headImage.loadImage(user.userInfo.avatar) { circleCrop().placeholder(defaultHeadDrawable) }
        }
        // force is true, so the badge is redrawn from the stored count; a count never set hides
        // it.
        setNotifyCount(unreadCount ?: 0, true)
    }

    private fun setNightModeSelected(selected: Boolean) {
        nightModeButton.setSelected(selected)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 is the one used when the reading preference route is opened; a result
        // without a gender extra falls back to 0.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            onGenderChanged(data?.getIntExtra("gender", 0) ?: 0)
        }
    }


    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ib_night_mode) {
            // The selected state mirrors the current skin, so a selected button switches to light
            // and an unselected one to night; the button itself updates through onSkinChanged.
            if (v.isSelected) {
                SkinManager.changeSkin("light")
            } else {
                SkinManager.changeSkin("night")
            }
        } else if(id == R.id.iv_bg_top || id == R.id.iv_head_image) {
            // Logged-in users open their profile and everyone else opens the login screen.
            val postcard = if (User.isLogin()) {
                ARouter.getInstance().build("/user/info")
            } else {
                ARouter.getInstance().build("/user/login")
            }
            postcard.navigation(context)
        }
        else if (id == R.id.tv_setting) {
            ARouter.getInstance().build("/common/setting").navigation(context)
        }

        else if (id == R.id.tv_read_pref) {
            // Opened for a result with request code 100, the code onActivityResult checks.
            ARouter.getInstance().build("/user/reading_pref").navigation(activity, 100)
        }

        else if (id == R.id.tv_download) {
            ARouter.getInstance().build("/bookshelf/book_download_manger").navigation(context)
        }

        else if (id == R.id.tv_skin_change) {
            ARouter.getInstance().build("/common/skin").navigation(context)
        }

        else if (id == R.id.tv_my_comment) {
            // Reviews are listed for the current user's id; without a login the login flow starts
            // instead.
            if(User.isLogin()) {
                val postcard = ARouter.getInstance().build("/comment/book_review")
                postcard.withString("user_id", User.getInstance().userId)
                postcard.navigation(context)
            } else LoginHelper.startLogin(context)
        }

        else if (id == R.id.tv_findbook) {
            ARouter.getInstance().build("/search/add_findbook").navigation(context)
        }

        else if (id == R.id.tv_help) {
            ARouter.getInstance().build("/user/help").navigation(context)
        }

        else if (id == R.id.ib_msg) {
            ARouter.getInstance().build("/user/message_center").navigation(context)
        }

        else if (id == R.id.tv_history) {
            ARouter.getInstance().build("/bookshelf/book_read_history").navigation(context)
        }
        else if (id == R.id.iv_image_more_books) {
            (getAttachedActivity() as MainActivity).showBookStore()
        }
        if (id == R.id.tv_about) {
            // The about URL gets the channel parameters first and the common parameters after
            // that, then opens in the in-app browser.
            val postcard = ARouter.getInstance().build("/webbrowser/main").withString(
                "url",
                UrlUtils.appendCommonParams(UrlUtils.appendChannelParams(WebURL.URL_ABOUT, ChannelInfo.getInstance())))
            postcard.navigation(context)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches addSkinListener in onViewCreated so the skin manager stops calling back into
        // this fragment.
        SkinManager.removeSkinListener(activity, this)
    }

    fun onGenderChanged(gender: Int) {
        EventBus.getDefault().post(ReadingPref(gender), true)
    }

    override fun onSkinChanged(skin: String) {
        setNightModeSelected(skin == "night")
    }

    /**
     * force defaults to whether the view exists, so a count set before that is only stored and
     * gets drawn when refreshUserInfo runs.
     */
    fun setNotifyCount(count: Int, force: Boolean = isViewInitialized()) {
        this.unreadCount = count
        if (!force) return
        if (count > 0) {
            notifyNumView.visibility = View.VISIBLE
            // Counts above 99 are capped, so 150 shows "99+" and 42 shows "42"; zero or a negative
            // count hides the badge.
            notifyNumView.text = if (count > 99) "99+" else count.toString()
        } else {
            notifyNumView.visibility = View.GONE
        }
    }
}

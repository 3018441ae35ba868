package app.data

import android.content.SharedPreferences
import app.callback.Callback
import callbacks.DownloadListener
import app.keys.EntryKey
import app.naming.DescriptorName
import app.prefs.PreferenceValue
import app.realtime.ChildEventHandler
import app.store.EntryStore
import app.view.ViewFinder
import app.visit.VisitEvent
import app.visit.Visitor
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.h_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.j_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.o_2
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import sg.com.selsadex.appbt.views.webView.WebViewFragment
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.impl.UnauthorizedException

/**
 * `type` picks the role, and each method casts `target` to the class that role needs. A method
 * whose role doesn't match the stored target throws ClassCastException.
 */
class AppListener : Visitor, ChildEventListener, Callback {
    val type: Int
    var target: Any? = null

    /**
     * The flag is ignored. Target stays null until it is assigned.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(fragment: BaseFragment) {
        type = 7
        target = fragment
    }

    /**
     * ClickDispatcher's fallback branch reads this fragment and calls its activity's back press.
     */
    constructor(fragment: WebViewFragment) {
        type = 11
        target = fragment
    }

    constructor(type: Int) {
        this.type = type
        // Type 9 gets an unordered HashMap. Every other type gets an insertion-ordered
        // LinkedHashMap.
        target = if (type != 9) LinkedHashMap<Any, Any>() else HashMap<Any, Any>()
    }

    /**
     * Type 9: the download listeners of the download manager, by tag.
     */
    @Suppress("UNCHECKED_CAST")
    fun listeners(): Map<String, DownloadListener> = target as Map<String, DownloadListener>

    /**
     * Type 5 finishes a ProductListActivity. Every other type needs a BaseFragment and does
     * nothing if the fragment has no activity.
     */
    fun handleBackPress() {
        when (type) {
            // Tracks the close click before leaving the product list.
            5 -> {
                val productListActivity = target as ProductListActivity
                val manager = productListActivity.viewModel.value.analyticManager
                val analytics = manager.analytics
                val setup = analytics.setupAnalyticsData()
                setup.pageName = "skyscraper"
                setup.contentType = manager.contentType
                setup.contentCategory = manager.contentCategory
                setup.setClickCategory(ClickCategory.IAP_CLOSE)
                setup.clickAction = ClickAction.CLICK
                // The page name goes after the existing non-empty levels.
                setup.clickLabels = analytics.nonEmptyLevels() + "skyscraper"
                val siteNameBlank = analytics.siteName.isBlank()
                val screenName = manager.screenName
                if (siteNameBlank) {
                    setup.level2SiteName = screenName
                }
                // When there are no levels to reuse, screen names and content levels are built
                // from the screen name, ending with the page name.
                if (analytics.nonEmptyLevels().isEmpty()) {
                    setup.screenNames = ViewFinder.toScreenNames(screenName)
                    setup.setContentLevels(listOf(screenName, "skyscraper"))
                }
                AnalyticManager.applyAbVariant(manager, setup)
                manager.trackCustomAction(setup)
                // The close click is tracked before the activity finishes.
                productListActivity.finish()
            }
            else -> {
                (target as BaseFragment).activity?.onBackPressed()
            }
        }
    }

    fun readPreference(key: String): PreferenceValue {
        // A null target or a missing key yields a PreferenceValue whose value is null.
        val stored = (target as SharedPreferences?)?.getString(key, null)
        return PreferenceValue().apply { value = stored }
    }

    fun handleJwtError(error: Throwable) {
        // Logout happens only when the direct cause is UnauthorizedException. A deeper cause, or
        // the error itself being one, is only printed.
        if (error.cause is UnauthorizedException) {
            (target as LoginManager).logoutUser()
        } else {
            println("Jwt validation: ${error.message}")
        }
    }

    override fun visit(visitEvent: VisitEvent, item: Any?) {
        // The item must be a Map.Entry. A null key is passed through to the store.
        val entry = item as Map.Entry<*, *>
        val key = entry.key as EntryKey?
        val value = entry.value
        (target as EntryStore).put(key, value)
    }

    // Nested classes are looked up in their outer class, top-level ones in their package.
    fun resolveClassDescriptor(clazz: h_2): f_2? {
        val fqName = clazz.d()
        val javaClass: Class<*> = clazz.a_3
        // A declaring class means clazz is nested. The outer class is resolved first, recursing
        // through each level of nesting.
        val parentJavaClass: Class<*>? = javaClass.declaringClass
        val parentModJava: h_2? = parentJavaClass?.let { h_2(it) }
        if (parentModJava != null) {
            val outer: f_2? = resolveClassDescriptor(parentModJava)
            val keyDescriptor: o_2? = outer?.K()
            val classifier = keyDescriptor?.g(
                DescriptorName.identifier(javaClass.simpleName),
                NoLookupLocation.FROM_JAVA_LOADER,
            )
            return when (classifier) {
                is f_2 -> classifier
                else -> null
            }
        }

        // For a top-level class, only the first entry for the parent package is used. No entry
        // gives null.
        val fqParent = fqName.parent()
        val provider = target as kotlin.reflect.jvm.internal.impl.load.java.lazy.e_2
        val pack = provider.b(fqParent).firstOrNull() as j_2?
        if (pack == null) {
            return null
        }
        return pack.j.d.v(DescriptorName.identifier(javaClass.simpleName), clazz)
    }

    override fun onCancelled(error: DatabaseError) {
        val exception = error.toException()
        (target as ChildEventHandler).onError(exception)
    }

    /**
     * The handler gets value before key. The previous-sibling key parameter is not forwarded.
     */
    override fun onChildAdded(dataSnapshot: DataSnapshot, key: String?) {
        val snapshotKey = dataSnapshot.key
        val snapshotValue = dataSnapshot.value
        (target as ChildEventHandler).onAdded(snapshotValue, snapshotKey)
    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, key: String?) {
        val snapshotKey = dataSnapshot.key
        val snapshotValue = dataSnapshot.value
        (target as ChildEventHandler).onChanged(snapshotValue, snapshotKey)
    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, key: String?) {
        val snapshotKey = dataSnapshot.key
        val snapshotValue = dataSnapshot.value
    }

    /**
     * A removal forwards only the key.
     */
    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        val snapshotKey = dataSnapshot.key
        val snapshotValue = dataSnapshot.value
        (target as ChildEventHandler).onRemoved(snapshotKey)
    }
}

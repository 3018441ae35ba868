/*
 * Shows a list of SettingItem rows in a RecyclerView, with one hand-bound layout and holder class
 * per SettingsType. replaceItems swaps in the whole list, and getItemViewType turns each item's
 * type into a view type. onCreateViewHolder maps that view type back to a SettingsType, then
 * inflates and binds the matching layout. onBindViewHolder passes each item to its holder through
 * CardViewHolder.bind. Most holders also receive the shared listener, whose value is read at the
 * moment each holder is created.
 */
package settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardLayoutBinding
import bindings.CoverBinding
import ic.ArticleDetailsBinding
import cover.CoverLoadingBinding
import app.ui.model.SettingItem
import sg.com.selsadex.android.card.views.components.GambitTextView
import sg.com.selsadex.appbt.domains.enums.SettingsType
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import sph.card.binding.SimpleCardBinding
import app.ui.binding2.ConstraintTextBinding
import app.account.viewholders.ActionViewHolder
import app.account.viewholders.CardViewHolder
import app.account.viewholders.DividerHolder
import app.account.viewholders.FontScaleViewHolder
import app.account.viewholders.ItemViewHolder
import app.account.viewholders.LanguageViewHolder
import app.account.viewholders.SwitchViewHolder
import app.account.viewholders.TextViewHolder
import app.account.viewholders.WebPreviewViewHolder

class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own backing list: replaceItems refills it in place, and the position arguments
     * from RecyclerView index straight into it.
     */
    val items = ArrayList<SettingItem>()

    /**
     * Each holder that takes a listener is given this field's value at the moment it is created,
     * so a later assignment does not reach holders already built. A null value is passed on
     * unchanged.
     */
    var listener: AccountSettingsListener? = null

    /**
     * Copies temp into items instead of keeping the caller's reference, so later changes to that
     * list do not alter the rows. The full refresh then rebinds every visible row without item
     * animations, and an empty temp leaves the adapter with no rows.
     */
    fun replaceItems(temp: List<SettingItem>) {
        items.clear()
        items.addAll(temp)
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * RecyclerView groups recycled holders by this value and passes it back as viewType to
     * onCreateViewHolder, so rows whose items share an itemType also share holders.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.toViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This runs only when no recycled holder of this viewType is available. Each layout below
        // is inflated with attachToRoot false because RecyclerView attaches the row itself.
        val layoutInflater = LayoutInflater.from(parent.context)

        // Maps the view type back to the first SettingsType whose viewTypeOf matches, falling back
        // to DEFAULT when none does. The branch is then chosen by that constant's ordinal, so
        // reordering the SettingsType constants changes which layout each type inflates. Ordinals
        // with no branch of their own, such as 0, 2 and 10, land in the else branch.
        val type = SettingsType.values().firstOrNull { SettingsType.viewTypeOf(it) == viewType }
            ?: SettingsType.DEFAULT

        // Each layout is bound by hand; the first required child view that is missing is reported by its id
        return when (type.ordinal) {
            // Requires two GambitTextViews under a ConstraintLayout root and binds them into a
            // ConstraintTextBinding. The resulting TextViewHolder is not given the listener.
            1 -> {
                val view = layoutInflater.inflate(2131624236, parent, false)
                // missingId always holds the id about to be looked up. For example, if the first
                // text view is found but the second is not, missingId has already moved to the
                // second id, and that is the one the throw reports.
                var missingId = 2131429102
                val firstTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429102)
                if (firstTextView != null) {
                    missingId = 2131429106
                    val secondTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429106)
                    if (secondTextView != null) {
                        // Every lookup above succeeds whatever the root's type is, so a root that
                        // is not a ConstraintLayout only shows up here, as a ClassCastException.
                        val binding = ConstraintTextBinding(view as ConstraintLayout, firstTextView, secondTextView, 1)
                        return TextViewHolder(binding)
                    }
                }
                // Reached only when one of the nested lookups returned null; every successful path
                // returns before this line.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Requires two image views, a divider view and two text views, checked in that order.
            // It builds a CardLayoutBinding and an ItemViewHolder that receives the listener.
            3 -> {
                val view = layoutInflater.inflate(2131624237, parent, false)
                var missingId = 2131428123
                val firstImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428123)
                if (firstImageView != null) {
                    missingId = 2131428130
                    val secondImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428130)
                    if (secondImageView != null) {
                        missingId = 2131428297
                        val dividerView = ViewBindings.findChildViewById<View>(view, 2131428297)
                        if (dividerView != null) {
                            missingId = 2131429091
                            val firstTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429091)
                            if (firstTextView != null) {
                                missingId = 2131429106
                                val secondTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429106)
                                if (secondTextView != null) {
                                    val binding = CardLayoutBinding(
                                        view as ConstraintLayout,
                                        firstImageView,
                                        secondImageView,
                                        dividerView,
                                        firstTextView,
                                        secondTextView
                                    )
                                    return ItemViewHolder(binding, listener)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Requires an image view, a divider, a SwitchCompat and a text view before building a
            // CoverBinding. The SwitchViewHolder built from it receives the listener.
            4 -> {
                val view = layoutInflater.inflate(2131624243, parent, false)
                var missingId = 2131428123
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428123)
                if (imageView != null) {
                    missingId = 2131428297
                    val dividerView = ViewBindings.findChildViewById<View>(view, 2131428297)
                    if (dividerView != null) {
                        missingId = 2131428924
                        val switchView = ViewBindings.findChildViewById<SwitchCompat>(view, 2131428924)
                        if (switchView != null) {
                            missingId = 2131429106
                            val textView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429106)
                            if (textView != null) {
                                val binding = CoverBinding(
                                    view as ConstraintLayout,
                                    imageView,
                                    dividerView,
                                    switchView,
                                    textView,
                                    7
                                )
                                return SwitchViewHolder(binding, listener)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Looks up eight children but passes only five to the binding: the first SwitchCompat
            // and two text views are checked for presence and then dropped. Because the root is
            // cast to LinearLayout rather than ConstraintLayout, this layout's root must be a
            // LinearLayout.
            5 -> {
                val view = layoutInflater.inflate(2131624233, parent, false)
                var missingId = 2131427534
                // Checked for presence only; no reference to this view is kept.
                if (ViewBindings.findChildViewById<SwitchCompat>(view, 2131427534) != null) {
                    missingId = 2131428688
                    val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131428688)
                    if (firstLayout != null) {
                        missingId = 2131428814
                        val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, 2131428814)
                        if (seekBar != null) {
                            missingId = 2131428815
                            val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131428815)
                            if (secondLayout != null) {
                                missingId = 2131428924
                                val switchView = ViewBindings.findChildViewById<SwitchCompat>(view, 2131428924)
                                if (switchView != null) {
                                    missingId = 2131428960
                                    // Checked for presence only, like the first switch above.
                                    if (ViewBindings.findChildViewById<GambitTextView>(view, 2131428960) != null) {
                                        missingId = 2131429096
                                        val webView = ViewBindings.findChildViewById<WebView>(view, 2131429096)
                                        if (webView != null) {
                                            missingId = 2131429168
                                            // The last presence-only check; the branch continues
                                            // only when this text view exists too.
                                            if (ViewBindings.findChildViewById<GambitTextView>(view, 2131429168) != null) {
                                                // Receives the root, both LinearLayouts, the seek
                                                // bar, the second switch and the web view. The
                                                // WebPreviewViewHolder built from it also receives
                                                // the listener.
                                                val binding = CardLayoutBinding(
                                                    view as LinearLayout,
                                                    firstLayout,
                                                    seekBar,
                                                    secondLayout,
                                                    switchView,
                                                    webView,
                                                    3
                                                )
                                                return WebPreviewViewHolder(binding, listener)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Requires a seek bar and a LinearLayout child, but only the seek bar and the
            // LinearLayout root are passed on. The FontScaleViewHolder receives the listener.
            6 -> {
                val view = layoutInflater.inflate(2131624241, parent, false)
                var missingId = 2131428814
                val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, 2131428814)
                if (seekBar != null) {
                    missingId = 2131428815
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428815) != null) {
                        // Unlike the other bindings in this adapter, CoverLoadingBinding takes the
                        // number first, then the seek bar, then the root.
                        val binding = CoverLoadingBinding(6, seekBar, view as LinearLayout)
                        return FontScaleViewHolder(binding, listener)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Requires three text views and a line view under a ConstraintLayout. Like branch 3 it
            // produces an ItemViewHolder with the listener, but it binds through a CoverBinding
            // instead of a CardLayoutBinding.
            7 -> {
                val view = layoutInflater.inflate(2131624245, parent, false)
                var missingId = 2131429091
                val firstTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429091)
                if (firstTextView != null) {
                    missingId = 2131429102
                    val secondTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429102)
                    if (secondTextView != null) {
                        missingId = 2131429106
                        val thirdTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429106)
                        if (thirdTextView != null) {
                            missingId = 2131429176
                            val lineView = ViewBindings.findChildViewById<View>(view, 2131429176)
                            if (lineView != null) {
                                val binding = CoverBinding(
                                    view as ConstraintLayout,
                                    firstTextView,
                                    secondTextView,
                                    thirdTextView,
                                    lineView,
                                    8
                                )
                                return ItemViewHolder(binding, listener)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Both children are checked for presence only. DividerHolder receives just the root,
            // so it gets neither a binding object nor the listener.
            8 -> {
                val view = layoutInflater.inflate(2131624238, parent, false)
                var missingId = 2131428298
                if (ViewBindings.findChildViewById<View>(view, 2131428298) != null) {
                    missingId = 2131428299
                    if (ViewBindings.findChildViewById<View>(view, 2131428299) != null) {
                        return DividerHolder(view as ConstraintLayout)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // There is only one id to report here, so the elvis form replaces the missingId chain.
            // Like branch 1 this yields a TextViewHolder without the listener, but it uses a
            // SimpleCardBinding.
            9 -> {
                val view = layoutInflater.inflate(2131624235, parent, false)
                val textView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429086)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131429086)
                    )
                val binding = SimpleCardBinding(view as ConstraintLayout, textView, 1)
                TextViewHolder(binding)
            }

            // Requires six children in order: a top view, an image view, three text views and a
            // line view. All six go into an ArticleDetailsBinding, and the ActionViewHolder
            // receives the listener.
            11 -> {
                val view = layoutInflater.inflate(2131624242, parent, false)
                var missingId = 2131428042
                val topView = ViewBindings.findChildViewById<View>(view, 2131428042)
                if (topView != null) {
                    missingId = 2131428123
                    val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428123)
                    if (imageView != null) {
                        missingId = 2131429090
                        val firstTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429090)
                        if (firstTextView != null) {
                            missingId = 2131429103
                            val secondTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429103)
                            if (secondTextView != null) {
                                missingId = 2131429106
                                val thirdTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429106)
                                if (thirdTextView != null) {
                                    missingId = 2131429176
                                    val lineView = ViewBindings.findChildViewById<View>(view, 2131429176)
                                    if (lineView != null) {
                                        val binding = ArticleDetailsBinding(
                                            view as ConstraintLayout,
                                            topView,
                                            imageView,
                                            firstTextView,
                                            secondTextView,
                                            thirdTextView,
                                            lineView
                                        )
                                        return ActionViewHolder(binding, listener)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Same two-text-view shape as branch 1, but with different ids. It produces a
            // LanguageViewHolder that, unlike TextViewHolder, receives the listener.
            12 -> {
                val view = layoutInflater.inflate(2131624234, parent, false)
                var missingId = 2131427754
                val firstTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131427754)
                if (firstTextView != null) {
                    missingId = 2131427755
                    val secondTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131427755)
                    if (secondTextView != null) {
                        val binding = ConstraintTextBinding(view as ConstraintLayout, firstTextView, secondTextView, 0)
                        return LanguageViewHolder(binding, listener)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Handles DEFAULT and every ordinal not listed above. It requires four text views
                // and a line view, builds a CardLayoutBinding, and returns an ItemViewHolder with
                // the listener plus an extra byte argument of 0.
                val view = layoutInflater.inflate(2131624244, parent, false)
                var missingId = 2131429091
                val firstTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429091)
                if (firstTextView != null) {
                    missingId = 2131429095
                    val secondTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429095)
                    if (secondTextView != null) {
                        missingId = 2131429102
                        val thirdTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429102)
                        if (thirdTextView != null) {
                            missingId = 2131429106
                            val fourthTextView = ViewBindings.findChildViewById<GambitTextView>(view, 2131429106)
                            if (fourthTextView != null) {
                                missingId = 2131429176
                                val lineView = ViewBindings.findChildViewById<View>(view, 2131429176)
                                if (lineView != null) {
                                    val binding = CardLayoutBinding(
                                        view as ConstraintLayout,
                                        firstTextView,
                                        secondTextView,
                                        thirdTextView,
                                        fourthTextView,
                                        lineView,
                                        5
                                    )
                                    return ItemViewHolder(binding, listener, 0.toByte())
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Every holder returned by onCreateViewHolder is cast to CardViewHolder here, so each of those
     * classes must implement it or binding throws ClassCastException. The item passed to bind sits
     * at the same position getItemViewType used.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).bind(items[position])
    }
}

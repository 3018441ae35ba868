/*
 * Shows a dialog with a title, a description and two buttons in one of two layouts, chosen by
 * variant. onCreate inflates the layout by hand and checks that every required child view is
 * present. It then stores the binding, copies the non-null texts onto the views and attaches click
 * listeners. The view getters cast the shared binding according to variant, so they work only
 * after inflateViews has set it. The dialog cannot be dismissed by the back button or by touching
 * outside it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import app.listener.DialogClickListener
import app.ui.binding2.BaseDialogGuidelineBinding
import app.ui.binding2.BaseDialogLightBinding
import viewutils.ViewFinder

class BaseDialog(
    context: Context,
    val title: String?,
    val description: String?,
    val primaryText: String?,
    val primaryListener: DialogInterface.OnClickListener?,
    val secondaryText: String?,
    val secondaryListener: DialogInterface.OnClickListener?,
    // 0 uses the light layout, any other value the layout with guidelines
    val variant: Int
) : Dialog(context) {

    /**
     * Null until inflateViews runs; it then holds the binding class that matches variant.
     */
    var binding: ViewBinding? = null

    /**
     * Each view getter casts the binding by the same variant test used in inflateViews, so the
     * cast matches the stored type.
     */
    val primaryButton: AppCompatButton
        get() = when (variant) {
            0 -> (requireBinding() as BaseDialogLightBinding).baseDialogButtonPrimary
            else -> (requireBinding() as BaseDialogGuidelineBinding).baseDialogButtonPrimary
        }

    val secondaryButton: AppCompatButton
        get() = when (variant) {
            0 -> (requireBinding() as BaseDialogLightBinding).baseDialogButtonSecondary
            else -> (requireBinding() as BaseDialogGuidelineBinding).baseDialogButtonSecondary
        }

    val messageTextView: AppCompatTextView
        get() = when (variant) {
            0 -> (requireBinding() as BaseDialogLightBinding).baseDialogDescription
            else -> (requireBinding() as BaseDialogGuidelineBinding).baseDialogDescription
        }

    val titleTextView: AppCompatTextView
        get() = when (variant) {
            0 -> (requireBinding() as BaseDialogLightBinding).baseDialogTitle
            else -> (requireBinding() as BaseDialogGuidelineBinding).baseDialogTitle
        }

    /**
     * Throws IllegalArgumentException if a view getter or setContentView runs before inflateViews
     * has assigned binding.
     */
    fun requireBinding(): ViewBinding = requireNotNull(binding)

    /**
     * Calls super.onCreate itself because the onCreate override does not; it must finish before
     * bindText or any button getter is used.
     */
    fun inflateViews(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature has to come before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = when (variant) {
            // Inflating with no parent drops the root's layout params, so the window size is set
            // explicitly near the end of this method.
            0 -> LayoutInflater.from(context).inflate(
                2131624205,
                null,
                false
            ).run {
                // Each required view is looked up by ID, and a missing one throws
                // NullPointerException naming the resource, so a bad layout fails here rather than
                // later at first use.
                val buttonPrimary = ViewFinder.findChildViewById(2131427557, this) as AppCompatButton? ?: run {
                    val missingId = resources.getResourceName(2131427557)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val buttonSecondary = ViewFinder.findChildViewById(2131427558, this) as AppCompatButton? ?: run {
                    val missingId = resources.getResourceName(2131427558)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val descriptionView = ViewFinder.findChildViewById(2131427559, this) as AppCompatTextView? ?: run {
                    val missingId = resources.getResourceName(2131427559)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val titleView = ViewFinder.findChildViewById(2131427560, this) as AppCompatTextView? ?: run {
                    val missingId = resources.getResourceName(2131427560)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                // The root must be a ConstraintLayout; any other root type throws
                // ClassCastException.
                BaseDialogLightBinding(this as ConstraintLayout, buttonPrimary, buttonSecondary, descriptionView, titleView)
            }
            else -> LayoutInflater.from(context).inflate(
                2131624004,
                null,
                false
            ).run {
                val buttonPrimary = ViewFinder.findChildViewById(2131427557, this) as AppCompatButton? ?: run {
                    val missingId = resources.getResourceName(2131427557)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val buttonSecondary = ViewFinder.findChildViewById(2131427558, this) as AppCompatButton? ?: run {
                    val missingId = resources.getResourceName(2131427558)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val descriptionView = ViewFinder.findChildViewById(2131427559, this) as AppCompatTextView? ?: run {
                    val missingId = resources.getResourceName(2131427559)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val titleView = ViewFinder.findChildViewById(2131427560, this) as AppCompatTextView? ?: run {
                    val missingId = resources.getResourceName(2131427560)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                // The guidelines are only required to be present
                ViewFinder.findChildViewById(2131428063, this) as Guideline? ?: run {
                    val missingId = resources.getResourceName(2131428063)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                ViewFinder.findChildViewById(2131428064, this) as Guideline? ?: run {
                    val missingId = resources.getResourceName(2131428064)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                ViewFinder.findChildViewById(2131428069, this) as Guideline? ?: run {
                    val missingId = resources.getResourceName(2131428069)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                ViewFinder.findChildViewById(2131428070, this) as Guideline? ?: run {
                    val missingId = resources.getResourceName(2131428070)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                ViewFinder.findChildViewById(2131428072, this) as Guideline? ?: run {
                    val missingId = resources.getResourceName(2131428072)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                BaseDialogGuidelineBinding(this as ConstraintLayout, buttonPrimary, buttonSecondary, descriptionView, titleView)
            }
        }

        // The root is taken from the binding just assigned, so both variants reach this line with
        // a non-null binding.
        setContentView(requireBinding().root)

        // With both flags off, neither the back button nor a touch outside the dialog closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The width fills the screen and the height wraps the content; the transparent window
        // background leaves only the layout's own background visible.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun bindText() {
        // A null value leaves that view's text and visibility as the layout defines them; a
        // non-null value sets the text and forces the view visible.
        title?.let {
            titleTextView.text = it
            titleTextView.visibility = View.VISIBLE
        }
        description?.let {
            messageTextView.text = it
            messageTextView.visibility = View.VISIBLE
        }
        primaryText?.let {
            primaryButton.text = it
            primaryButton.visibility = View.VISIBLE
        }
        secondaryText?.let {
            secondaryButton.text = it
            secondaryButton.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both branches run the same steps, so every variant is inflated, filled with text and
        // wired in the same order.
        when (variant) {
            0 -> {
                inflateViews(savedInstanceState)
                bindText()

                // The primary button is given index 0 and the secondary index 1; both listeners
                // receive this dialog.
                primaryButton.setOnClickListener(DialogClickListener(this, 0))
                secondaryButton.setOnClickListener(DialogClickListener(this, 1))
            }
            else -> {
                inflateViews(savedInstanceState)
                bindText()

                primaryButton.setOnClickListener(DialogClickListener(this, 0))
                secondaryButton.setOnClickListener(DialogClickListener(this, 1))
            }
        }
    }

}

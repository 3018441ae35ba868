/*
 * Subscription dialog without a title that shows scrollable sign-up text and privacy, terms,
 * feedback, close and buy buttons. onCreate reads the price from the fragment arguments.
 * onCreateView inflates the layout and gives each button a LegalLinkClickListener with its own
 * launch type. onViewCreated then labels the buy button with the price. openUrl and sendFeedback
 * are what those listeners call back into, and each shows a toast when no app can handle its
 * intent.
 */
package app.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment

open class SubscriptionDialogFragment : OrientationLockDialogFragment() {
    /**
     * Filled from the "price" argument; when the argument is absent it stays null, and string
     * concatenation then shows the text null in the label.
     */
    var price: String? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window can be null before the dialog is created, so both are checked
        // before the window animation style is set.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.attributes.windowAnimations = 2132148717
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, DEFAULT_VALUE)
        val args = getArguments()
        if (args != null) {
            args.getString("coverImageUrl")
            price = args.getString("price")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A retained instance keeps price across configuration changes, and onDestroyView checks
        // this flag.
        setRetainInstance(true)
        val v: View = inflater.inflate(2131623964, container, false)
        val signupContent: TextView = v.findViewById<TextView>(2131429147)!!
        signupContent.setMovementMethod(ScrollingMovementMethod())
        val privacyPolicyButton: View = v.findViewById<View>(2131427669)!!
        privacyPolicyButton.setOnClickListener(
            LegalLinkClickListener(
                this,
                0
            )
        )
        val termsOfServiceButtonButton: View = v.findViewById<View>(2131427680)!!
        termsOfServiceButtonButton.setOnClickListener(
            LegalLinkClickListener(
                this,
                1
            )
        )
        val feedbackButton: View = v.findViewById<View>(2131427646)!!
        feedbackButton.setOnClickListener(LegalLinkClickListener(this, 2))
        val closeButton: View = v.findViewById<View>(2131427661)!!
        // Close and buy get launch types 3 and 4, which the listener's when treats as no-ops.
        closeButton.setOnClickListener(LegalLinkClickListener(this, 3))
        val buyButton: View = v.findViewById<View>(2131427679)!!
        buyButton.setOnClickListener(LegalLinkClickListener(this, 4))
        return v
    }

    override fun onDestroyView() {
        // Clearing the dismiss message stops a retained dialog from sending a dismiss when its
        // view is torn down during a configuration change.
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A nullable lookup leaves the label unchanged if the layout lacks this id. Otherwise the
        // label is a string resource, a space, then the price.
        val buyButton: Button? = view.findViewById(2131427679)
        if (buyButton != null) {
            buyButton.setText(resources.getString(2132084498) + " " + price)
        }
    }

    fun openUrl(url: String?) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        // When resolveActivity returns null no app handles ACTION_VIEW, so a toast is shown
        // instead of calling startActivity, which would throw ActivityNotFoundException.
        if (browserIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(browserIntent)
        } else {
            Toast.makeText(context, getString(2132084020), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The feedback button: a mail to the support address with the feedback subject and greeting;
     * without a mail app a toast says so, as openUrl does for links.
     */
    fun sendFeedback() {
        val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(sg.com.selsadex.appbt.R.string.mail_company)))
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(sg.com.selsadex.appbt.R.string.mail_subject))
        mailIntent.putExtra(Intent.EXTRA_TEXT, getString(sg.com.selsadex.appbt.R.string.mail_body))
        if (mailIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(mailIntent)
        } else {
            Toast.makeText(context, getString(sg.com.selsadex.appbt.R.string.error_no_email_app), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * This is the theme id passed to setStyle, and 0 keeps the default theme with the no-title
         * style.
         */
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows the signed-in user's profile, score, ranking and a QR code, and turns taps on four text
 * links into outgoing intents. Data flows one way: onViewCreated registers observers on the
 * activity-scoped AccountViewModel and then asks it to load the profile. Each profile emission
 * redraws the name, photo, score, place, answered count and QR image. The progress bar is shared
 * between the view model's loading flag and local QR generation. Clicks are routed through a
 * single onClick that dispatches on view id.
 */
package com.ralvalix.cariereapp.ui.account

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.utils.DialogUtils
import com.ralvalix.cariereapp.core.utils.QrUtils
import com.ralvalix.cariereapp.core.utils.setVisible
import com.ralvalix.cariereapp.ui.di.ViewModelFactory
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileFragment : DaggerFragment(), View.OnClickListener {

    /**
     * Dagger fills this before the view model is first read, so viewModel must not be touched
     * before injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // Shared with the hosting activity
    private val viewModel: AccountViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and re-added on each new view.
        setObservers()
        viewModel.getProfile(true)
        requireView().findViewById<TextView>(R.id.shareScoreTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.sendCvTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.viewDataTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.deleteMyDataTextView).setOnClickListener(this)
    }

    private fun setObservers() {
        // The photo and name come from viewModel.user, not the response, and are skipped when user
        // is null; a failed image load shows profile_img.
        viewModel.profileLiveData.observe(viewLifecycleOwner, Observer { response ->
            viewModel.user?.let { user ->
                Glide.with(this)
                    .load(user.imageURL)
                    .apply(RequestOptions().error(R.drawable.profile_img))
                    .into(requireView().findViewById(R.id.profileImageView))
                requireView().findViewById<TextView>(R.id.userNameTextView).text = user.name
            }
            setCustomTextOnTV(requireView().findViewById(R.id.scoreTextView), "Score: ", "${response.score} Stones")
            // With a position of 0 or less the place text is left as the layout set it; position 3
            // of 40 shows "Place: 3/40".
            if (response.position > 0) {
                setCustomTextOnTV(
                    requireView().findViewById(R.id.placeTextView),
                    "Place: ",
                    "${response.position}/${response.totalUserCount}"
                )
            }
            // The count line is written only when asked is non-null and not empty, otherwise the
            // previous text stays.
            response.asked?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.questionTextView).text =
                        "Questions answered: ${response.asked}/${response.total}"
                }
            }
            // The QR bitmap is rebuilt on every profile emission.
            setQRImage(response.qrCode)
        })
        viewModel.progressBarStatus.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.progressBar).setVisible(it)
        })
        viewModel.errorAlertMessage.observe(viewLifecycleOwner, Observer {
            DialogUtils.createAlertDialog(context, it.message)
        })
        // Error and success messages are both shown the same way, as an alert dialog.
        viewModel.okAlertMessage.observe(viewLifecycleOwner, Observer {
            DialogUtils.createAlertDialog(context, it.message)
        })

    }

    /**
     * Replaces the view's text with firstText in white, then appends lastText in red; for example,
     * "Score: " followed by "120 Stones".
     */
    private fun setCustomTextOnTV(textView: TextView, firstText: String, lastText: String) {
        val scoreSpannableFirst = SpannableString(firstText)
        scoreSpannableFirst.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            scoreSpannableFirst.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = scoreSpannableFirst
        val scoreSpannableLast = SpannableString(lastText)
        scoreSpannableLast.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            scoreSpannableLast.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Bold covers only the value part, not the label.
        scoreSpannableLast.setSpan(StyleSpan(Typeface.BOLD), 0, scoreSpannableLast.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.append(scoreSpannableLast)
    }

    private fun setQRImage(qrCode: String) {
        // The coroutine runs on the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed. The spinner stays visible until encodeQR returns.
        lifecycleScope.launch {
            requireView().findViewById<ProgressBar>(R.id.progressBar).setVisible(true)
            val qrBitmap = QrUtils.encodeQR(qrCode)
            requireView().findViewById<ProgressBar>(R.id.progressBar).setVisible(false)
            requireView().findViewById<ImageView>(R.id.qrCodeImageView).setImageBitmap(qrBitmap)
        }
    }

    override fun onClick(view: View?) {
        // A null view or an unmatched id does nothing.
        when (view?.id) {
            R.id.shareScoreTextView -> {
                // Nothing is shared until the view model has a score; trimMargin strips the indent
                // up to the bar, so the link sits on its own line.
                viewModel.score?.let { score ->
                    shareScore(
                        """Got $score Stones in Find my Stones
                        |http://careers.company.example/""".trimMargin()
                    )
                }
            }
            R.id.sendCvTextView -> {
                val uri = Uri.parse("http://interview.company.example/register")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            R.id.viewDataTextView -> openEmailIntent(getString(R.string.view_my_data_description))
            R.id.deleteMyDataTextView -> openEmailIntent(getString(R.string.delete_description))
        }
    }

    private fun openEmailIntent(message: String) {
        // Setting data after type clears the type, so only the mailto: scheme decides which apps
        // can handle this intent.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "text/plain"
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_SUBJECT, "Find my Stones App")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("appfeedback@company.example"))
        intent.putExtra(Intent.EXTRA_TEXT, message)
        // The chooser lets the user pick the mail app each time instead of using a saved default.
        startActivity(Intent.createChooser(intent, "Send Email"))
    }

    private fun shareScore(shareMessage: String) {
        // Any app that accepts plain text through ACTION_SEND can receive the score message.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(shareIntent, "Share score"))
    }
}

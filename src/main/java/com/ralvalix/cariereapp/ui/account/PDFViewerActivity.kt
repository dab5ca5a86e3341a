/*
 * Shows one of two bundled PDF files, with a back button that finishes the activity. The boolean
 * "isGDPR" intent extra is false when absent; true selects gdpr.pdf and false selects termeni.pdf.
 * The PDF view loads the chosen file from assets inside lifecycleScope, with a spacing of 10
 * between pages.
 */
package com.ralvalix.cariereapp.ui.account

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.github.barteksc.pdfviewer.PDFView
import com.ralvalix.cariereapp.R

import kotlinx.coroutines.launch

class PDFViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)

        findViewById<Button>(R.id.backButton).setOnClickListener { finish() }

        val isGDPR = intent.getBooleanExtra("isGDPR", false)
        loadPDF(isGDPR)
    }

    private fun loadPDF(isGDPR: Boolean) = lifecycleScope.launch {
        val fileName = if (isGDPR) "gdpr.pdf" else "termeni.pdf"
        findViewById<PDFView>(R.id.pdfView).fromAsset(fileName)
            .spacing(10)
            .load()
    }
}

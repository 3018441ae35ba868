package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee

import android.app.Application
import com.radaee.pdf.Global
import sg.com.selsadex.appbt.model.PdfRadaeeInfoConfig

class SetupPdfRadaeeUseCase(private val application: Application) {

    /**
     * Activates the PDF reader with the licence details; whether they are accepted is the
     * reader's decision.
     */
    fun setupPdfRadaee(config: PdfRadaeeInfoConfig): Boolean =
        Global.Init(application, config.company, config.email, config.licenseKey)
}

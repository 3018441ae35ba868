package pdfkeys

import sg.com.selsadex.commonutil.models.PdfKeys

/** The e-paper PDF keys by publication; a publication without keys is opened undecrypted. */
class PdfKeysHolder(val keys: Map<String, PdfKeys> = emptyMap())

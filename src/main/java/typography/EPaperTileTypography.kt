package typography

/** The e-paper tile view's text styles and date formats (style package). */
typealias TextStyles = style.TextStyles

typealias DateFormats = style.DateFormats

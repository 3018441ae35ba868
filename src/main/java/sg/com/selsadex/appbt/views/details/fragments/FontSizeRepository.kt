package sg.com.selsadex.appbt.views.details.fragments

/** The reader's article font size store (the article view holds it; no member is called). */
class FontSizeRepository

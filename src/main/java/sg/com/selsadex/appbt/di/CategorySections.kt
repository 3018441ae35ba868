package sg.com.selsadex.appbt.di

import app.models.tm.CategorySection

/**
 * The publication's sections as the home screen's category bar (the list of items that
 * ZipResponseMapper kinds 4 and 5 make of the sections response), in the server's order; none is
 * selected yet.
 */
fun toCategorySection(sectionItems: Any): CategorySection = CategorySection((sectionItems as List<*>).toList())

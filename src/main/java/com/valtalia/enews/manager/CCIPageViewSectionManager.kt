package com.valtalia.enews.manager

import app.article.Issue2

/**
 * The sections of an issue's pages (its page groups, in page order) and the section and page the
 * reader last selected.
 */
object CCIPageViewSectionManager {
    @JvmField
    val instance = this

    private var currentSection = -1
    private var currentPage = -1

    @JvmStatic
    fun getSections(issue: Issue2): ArrayList<String> = ArrayList(issue.pageGroups.map { it.key })

    @JvmStatic
    fun getSectionNames(issue: Issue2): ArrayList<String> = getSections(issue)

    /** The position of the section holding the page, or -1. */
    @JvmStatic
    fun getSectionPosition(issue: Issue2, pageId: String?): Int = issue.pageGroups.indexOfFirst { pageId in it.value }

    @JvmStatic
    fun getSectionIndex(issue: Issue2, pageId: String?): Int = getSectionPosition(issue, pageId)

    @JvmStatic
    fun findSectionIndex(issue: Issue2, pageId: String?): Int = getSectionPosition(issue, pageId)

    /** The name of the section holding the page, or "". */
    @JvmStatic
    fun getSectionName(issue: Issue2, pageId: String?): String =
        issue.pageGroups.firstOrNull { pageId in it.value }?.key ?: ""

    /** The id of the first page of a section. */
    @JvmStatic
    fun getSectionPageId(issue: Issue2, position: Int): String = issue.pageGroups[position].value[0]

    @JvmStatic
    fun getSectionPageName(issue: Issue2, position: Int): String = getSectionPageId(issue, position)

    fun setCurrentSection(position: Int, pageIndex: Int) {
        currentSection = position
        currentPage = pageIndex
    }

    fun selectSection(position: Int, pageIndex: Int) = setCurrentSection(position, pageIndex)

    @JvmStatic
    fun setSectionPage(position: Int, pageIndex: Int) = setCurrentSection(position, pageIndex)

    fun getCurrentSectionPosition(): Int = currentSection
}

package content

/** The header of a listing section (SectionHeaderContent): the parsed section-title model. */
typealias SectionTitleData = app.content.SectionTitleData2

package app.dalvovik.sync

/**
 * The e-paper's classified XML parser as the Koin download module builds it (CoreDefinitions
 * kind 21) and ClassifiedXmlParserHolder and DalvoVikComponent receive it; its callers use no
 * member of it yet.
 */
class ClassifiedXmlParser

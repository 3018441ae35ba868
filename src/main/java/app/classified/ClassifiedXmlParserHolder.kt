/*
 * Wraps a ClassifiedXmlParser in one value that can be passed around.
 */
package app.classified

import app.dalvovik.sync.ClassifiedXmlParser

class ClassifiedXmlParserHolder(
  val classifiedXmlParser: ClassifiedXmlParser,
)

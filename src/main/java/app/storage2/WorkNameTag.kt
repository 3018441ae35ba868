/*
 * Holds a name together with a tag that may be null.
 */
package app.storage2

class WorkNameTag(val name: String, val tag: String?)
